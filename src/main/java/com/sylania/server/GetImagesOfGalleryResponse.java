/*
 * Holds a gallery's images as a list of id-and-URL entries; each entry can be flattened into a
 * Parcel and rebuilt through CREATOR, which lets the list travel between Android components.
 */
package com.sylania.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The images of one gallery. DataBean is Parcelable because the list is passed to
 * FullScreenImagesActivity as an extra.
 */
public class GetImagesOfGalleryResponse {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private int image_id;
        /** The image's URL. */
        private String image;

        public DataBean(int image_id, String image) {
            this.image_id = image_id;
            this.image = image;
        }

        /**
         * Reads fields in the same order writeToParcel writes them, the int and then the String;
         * swapping the order on either side would misread the id and the URL.
         */
        protected DataBean(Parcel in) {
            image_id = in.readInt();
            image = in.readString();
        }

        public int getImage_id() {
            return image_id;
        }

        public String getImage() {
            return image;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(image_id);
            dest.writeString(image);
        }

        @Override
        public int describeContents() {
            // Returns 0, which tells Android that the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static field by name to rebuild entries; newArray returns an array
         * of the given size whose entries are all null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
