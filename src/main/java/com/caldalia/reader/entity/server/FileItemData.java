/*
 * Parcelable description of a file or directory entry. It carries display fields such as icon
 * ints, titles and selection flags, and file facts such as path, size, date, type codes, an
 * Android Uri and a document path. Instances are built through partial constructors and setters,
 * then passed between Android components as a Parcel. writeToParcel, the Parcel constructor and
 * readFromParcel each handle the same twenty fields in one fixed order. That order is the wire
 * format, so reading must mirror writing exactly.
 */
package com.caldalia.reader.entity.server;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class FileItemData implements Parcelable {

    private int img;
    private int imgGrid;
    private String title;
    private String subTitle;
    private String subTitleGrid;
    private int more;
    /**
     * select and clickMore default to false. Every other field keeps its Java default unless a
     * constructor or setter sets it.
     */
    private boolean select = false;
    private boolean clickMore = false;

    private boolean directory;
    private long date;
    private int contain;
    private String path;
    private String time;
    private String suffix;
    private long fileSize;

    private int fileType;
    private int localType;

    private Uri uri;
    private int documentType;
    private String documentPath;

    /**
     * Leaves every field at its default, to be filled in through setters.
     */
    public FileItemData() {
    }

    public FileItemData(int img, String title, String subTitle, int more) {
        this.img = img;
        this.title = title;
        this.subTitle = subTitle;
        this.more = more;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. clickMore comes after fileSize
     * here, not after select as in the field declarations.
     */
    protected FileItemData(Parcel in) {
        img = in.readInt();
        imgGrid = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        subTitleGrid = in.readString();
        more = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        select = in.readByte() != 0;
        directory = in.readByte() != 0;
        date = in.readLong();
        contain = in.readInt();
        path = in.readString();
        time = in.readString();
        suffix = in.readString();
        fileSize = in.readLong();
        clickMore = in.readByte() != 0;
        fileType = in.readInt();
        localType = in.readInt();
        // readParcelable needs a class loader that can find Uri. A null uri written by
        // writeParcelable reads back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
        documentType = in.readInt();
        documentPath = in.readString();
    }

    /**
     * Sets only path. title and the display fields stay null or zero.
     */
    public FileItemData(String path) {
        this.path = path;
    }

    /**
     * Takes path first, then title.
     */
    public FileItemData(String path, String title) {
        this.path = path;
        this.title = title;
    }

    /**
     * Takes title first, then path, the reverse of the two-string constructor. Swapping the
     * arguments compiles but stores them in the wrong fields.
     */
    public FileItemData(String title, String path, int fileType) {
        this.title = title;
        this.path = path;
        this.fileType = fileType;
    }


    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getImgGrid() {
        return imgGrid;
    }

    public void setImgGrid(int imgGrid) {
        this.imgGrid = imgGrid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitleGrid() {
        return subTitleGrid;
    }

    public void setSubTitleGrid(String subTitleGrid) {
        this.subTitleGrid = subTitleGrid;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getContain() {
        return contain;
    }

    public void setContain(int contain) {
        this.contain = contain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isClickMore() {
        return clickMore;
    }

    public void setClickMore(boolean clickMore) {
        this.clickMore = clickMore;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Any new field must be written here and read at the same position in both the Parcel
     * constructor and readFromParcel. Otherwise every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(img);
        dest.writeInt(imgGrid);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(subTitleGrid);
        dest.writeInt(more);
        // Encodes true as 1 and false as 0.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (directory ? 1 : 0));
        dest.writeLong(date);
        dest.writeInt(contain);
        dest.writeString(path);
        dest.writeString(time);
        dest.writeString(suffix);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (clickMore ? 1 : 0));
        dest.writeInt(fileType);
        dest.writeInt(localType);
        // Passes flags through, so the Uri is written with the same write flags as this object.
        dest.writeParcelable(uri, flags);
        dest.writeInt(documentType);
        dest.writeString(documentPath);
    }

    @Override
    public int describeContents() {
        // Returns 0, which means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<FileItemData> CREATOR = new Creator<FileItemData>() {
        @Override
        public FileItemData createFromParcel(Parcel in) {
            return new FileItemData(in);
        }

        @Override
        public FileItemData[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new FileItemData[size];
        }
    };

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor, and the
     * two must be changed together.
     */
    public void readFromParcel(Parcel in) {
        img = in.readInt();
        imgGrid = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        subTitleGrid = in.readString();
        more = in.readInt();
        select = in.readByte() != 0;
        directory = in.readByte() != 0;
        date = in.readLong();
        contain = in.readInt();
        path = in.readString();
        time = in.readString();
        suffix = in.readString();
        fileSize = in.readLong();
        clickMore = in.readByte() != 0;
        fileType = in.readInt();
        localType = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
        documentType = in.readInt();
        documentPath = in.readString();
    }
}
