// Stand-in for the image cropper module (package imagecropper, served by no registry): only the
// crop result that a cropping page returns.
package imagecropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageView {

    /** One crop: the image cropped (g), the cropped file (j), or the error that stopped it (d). */
    public static class b_2 implements Parcelable {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        public b_2(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        protected b_2(Parcel in) {
            originalUri = in.readParcelable(Uri.class.getClassLoader());
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public Uri g() {
            return originalUri;
        }

        public Uri j() {
            return uri;
        }

        public Exception d() {
            return error;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<b_2> CREATOR = new Creator<b_2>() {
            @Override
            public b_2 createFromParcel(Parcel in) {
                return new b_2(in);
            }

            @Override
            public b_2[] newArray(int size) {
                return new b_2[size];
            }
        };
    }
}
