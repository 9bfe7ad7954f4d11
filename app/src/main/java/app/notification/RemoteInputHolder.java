/*
 * Stores the settings of a reply input (result key, label, choices, free-form flag, edit-choices
 * mode, extras, allowed data types) and builds an android.app.RemoteInput from them. The
 * constructor rejects one combination up front. toRemoteInput then feeds the fields to
 * RemoteInput.Builder, adding allowed MIME types only on API 26 and up and the edit-choices mode
 * only on API 29 and up. The nested helpers are thin wrappers over RemoteInput and its Builder.
 */
package app.notification;

import android.app.RemoteInput;
import android.app.RemoteInput.Builder;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RemoteInputHolder {
    public final boolean allowFreeFormInput;
    public final Set<String> allowedDataTypes;
    public final Bundle extras;
    public final CharSequence label;
    public final int editChoicesMode;
    public final CharSequence[] choices;
    public final String resultKey;

    public RemoteInputHolder(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, int editChoicesMode, Bundle extras, Set<String> allowedDataTypes) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        this.editChoicesMode = editChoicesMode;
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
        // Throws IllegalArgumentException only when the mode is
        // EDIT_CHOICES_BEFORE_SENDING_DISABLED and free-form input is off; every other mode is
        // accepted whatever the flag.
        if (editChoicesMode == RemoteInput.EDIT_CHOICES_BEFORE_SENDING_DISABLED && !allowFreeFormInput) {
            throw new IllegalArgumentException("setEditChoicesBeforeSending requires setAllowFreeFormInput");
        }
    }

    public static RemoteInput toRemoteInput(RemoteInputHolder remoteInputHolder) {
        // Key, label, choices, the free-form flag and extras are set on every API level; the
        // version-gated settings follow.
        Builder newBuilder = new Builder(remoteInputHolder.resultKey).setLabel(remoteInputHolder.label).setChoices(remoteInputHolder.choices).setAllowFreeFormInput(remoteInputHolder.allowFreeFormInput).addExtras(remoteInputHolder.extras);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Set<String> types = remoteInputHolder.allowedDataTypes;
            // A null type set is skipped, so no data types are allowed on the built input.
            if (types != null) {
                Iterator it = types.iterator();
                while (it.hasNext()) {
                    // Each type is passed with doAllow true, so this loop only permits types and
                    // never turns one off.
                    RemoteInputDataHelper.setAllowDataType(newBuilder, (String) it.next(), true);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RemoteInputEditHelper.setEditChoicesBeforeSending(newBuilder, remoteInputHolder.editChoicesMode);
        }
        return newBuilder.build();
    }

    public static class RemoteInputDataHelper  {
        /**
         * Builds a fresh RemoteInput from the holder on each call, then has the platform put the
         * map of MIME type to data URI into the intent as results.
         */
        public static void addDataResultToIntent(RemoteInputHolder remoteInputHolder, Intent intent, Map<String, Uri> map) {
            RemoteInput.addDataResultToIntent(RemoteInputHolder.toRemoteInput(remoteInputHolder), intent, map);
        }

        public static Builder setAllowDataType(Builder builder, String mimeType, boolean doAllow) {
            return builder.setAllowDataType(mimeType, doAllow);
        }

        public static Map<String, Uri> getDataResultsFromIntent(Intent intent, String remoteInputResultKey) {
            return RemoteInput.getDataResultsFromIntent(intent, remoteInputResultKey);
        }

        /**
         * Takes Object so callers need not name the RemoteInput type; any other argument fails
         * with ClassCastException.
         */
        public static Set<String> getAllowedDataTypes(Object remoteInput) {
            return ((RemoteInput) remoteInput).getAllowedDataTypes();
        }


    }

    public static class RemoteInputEditHelper {
        public static Builder setEditChoicesBeforeSending(Builder builder, int editChoicesBeforeSending) {
            return builder.setEditChoicesBeforeSending(editChoicesBeforeSending);
        }

        /**
         * Same cast as getAllowedDataTypes, so a non-RemoteInput argument throws
         * ClassCastException.
         */
        public static int getEditChoicesBeforeSending(Object remoteInput) {
            return ((RemoteInput) remoteInput).getEditChoicesBeforeSending();
        }


    }
}
