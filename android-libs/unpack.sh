#!/bin/bash
# Unpacks each copied AAR into target/aar/<name>/ and its classes (and bundled jars) into target/classes.
set -e
target="$1"
mkdir -p "$target/classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # Debian's aapt (version 1) reads no <id> tag: write it as the <item type="id"> it stands for
  if [ -d "$dir/res/values" ]; then sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values/*.xml; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'; fi
  done
done
