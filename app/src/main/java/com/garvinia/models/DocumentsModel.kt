/*
 * Holds one document file's display fields and its bookmark and selection flags, and moves them
 * across Android Parcels. writeToParcel writes six strings, a long and two ints in a fixed order,
 * and the Parcel constructor reads them back in that same order, so a new field must be added to
 * both at matching positions. The flags are kept as 1/0 ints behind Boolean accessors, and clone
 * builds a new instance from every constructor field.
 */
package com.garvinia.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class DocumentsModel(
    var fileName: String = "Unknown",
    var fileSize: String = "0kb",
    var fileMimeType: String = "",
    var fileDate: String = "",
    var parentFile: String = "",
    var absolutePath: String = "",
    var sizeInDigit: Long = 0,
    var isBookmarked: Int = 0,
    var isSelected: Int = 0
) : Parcelable {

    // Flags are stored as 1/0 ints so they can be written to a Parcel directly
    fun isBookmarked(): Boolean = isBookmarked == 1
    /**
     * Only an exact 1 reads as true, so a value such as 2 assigned straight to the property reads
     * as false.
     */
    fun isSelected(): Boolean = isSelected == 1

    fun setBookmarked(isBookmarked: Boolean) {
        this.isBookmarked = if (isBookmarked) 1 else 0
    }

    fun setSelected(isSelected: Boolean) {
        this.isSelected = if (isSelected) 1 else 0
    }

    /**
     * A null string read from the parcel becomes "", not the constructor defaults such as
     * "Unknown" or "0kb".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Editing the copy's fields or flags leaves the original unchanged, because each property is
     * an immutable String or a primitive.
     */
    fun clone(): DocumentsModel {
        return DocumentsModel(fileName,fileSize,fileMimeType,fileDate,parentFile,absolutePath,sizeInDigit,isBookmarked,isSelected)
    }

    override fun toString(): String {
        return "filename: $fileName - fileSize: $fileSize  - mimeType: $fileMimeType  - date: $fileDate  - parentFile: $parentFile  - absolutePath: $absolutePath  - sizeInDigits: $sizeInDigit  - isBookmark: $isBookmarked  - isSelected: $isSelected"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(fileMimeType)
        parcel.writeString(fileDate)
        parcel.writeString(parentFile)
        parcel.writeString(absolutePath)
        parcel.writeLong(sizeInDigit)
        parcel.writeInt(isBookmarked)
        parcel.writeInt(isSelected)
    }

    /**
     * 0 signals that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentsModel> {
        override fun createFromParcel(parcel: Parcel): DocumentsModel {
            return DocumentsModel(parcel)
        }

        override fun newArray(size: Int): Array<DocumentsModel?> {
            return arrayOfNulls(size)
        }
    }

}
