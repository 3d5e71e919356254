package app.ocr;

/**
 * Holds the string keys for OCR field checks, front and back completion, image source and the
 * success code, plus the steps of the OCR screen flow.
 */
public class OcrConstants {

    /**
     * 标识 OCR 界面流转的枚举。
     */
    public enum OcrVerifyStep {
        /**
         * Each label equals its constant's name, so toString gives the same text as name(); for
         * example DTFOCRVerifyBack prints "DTFOCRVerifyBack".
         */
        DTFOCRVerifyFront("DTFOCRVerifyFront"),
        DTFOCRVerifyBack("DTFOCRVerifyBack"),
        DTFOCRVerifyTransition("DTFOCRVerifyTransition");

        public final String label;

        OcrVerifyStep(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static final String OCR_CERT_NAME_INVALID = "ocr_cert_name_invalid";
    public static final String OCR_CERT_NO_INVALID = "ocr_cert_no_invalid";
    public static final String OCR_CERT_NO_INVALID_EMPTY = "ocr_cert_no_invalid_empty";
    public static final String OCR_CERT_NAME_EMPTY = "ocr_cert_name_empty";
    public static final String OCR_INFO_VALID = "ocr_info_valid";

    public static final String FRONT_NOT_COMPLETED = "front_not_completed";
    public static final String BACK_NOT_COMPLETED = "back_not_completed";

    public static final String CAMERA_SOURCE = "camera";
    public static final String PHOTO_SOURCE = "photo";

    /**
     * The success code is kept as the string "1000", so it is compared with String equality and
     * not as a number.
     */
    public static final String SUCCESS_CODE = "1000";
}
