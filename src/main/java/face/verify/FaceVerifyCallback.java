/*
 * Routes the error, next-verify, server-error, success and validation-failure events into one
 * abstract sendErrorCode(code, detail) that subclasses implement. The upload result callbacks keep
 * the parent behavior.
 */
package face.verify;

import android.text.TextUtils;
import android.util.Pair;

import com.dtf.face.log.RecordService;

import java.util.List;

import upload.ContentUploader;

public abstract class FaceVerifyCallback extends ContentUploader.Callback {


    @Override
    public boolean onContentUploadFailed(ContentUploader contentUploader, List<Pair<Integer, String>> fileItems) {
        return super.onContentUploadFailed(contentUploader, fileItems);
    }

    @Override
    public void onContentUploadSuccess() {
        super.onContentUploadSuccess();
    }

    @Override
    public void onError(String errorCode, String reason) {
        // Only Z1028 and Z6003 pass through unchanged; any other code, null included, is reported
        // as Z1027 with the same reason.
        if("Z1028".equals(errorCode)){
            sendErrorCode("Z1028",reason);
        }else if("Z6003".equals(errorCode)){
            sendErrorCode("Z6003",reason);
        }else {
            sendErrorCode("Z1027",reason);
        }
    }

    @Override
    public boolean onExtraContentUploadFailed() {
        return super.onExtraContentUploadFailed();
    }

    @Override
    public void onExtraContentUploadSuccess() {
        super.onExtraContentUploadSuccess();
    }

    @Override
    public void onNextVerify(int successCount, String validToken) {
        // The count becomes the code, so two successes send "2" with the token as the detail.
        sendErrorCode(successCount + "", validToken);
    }

    @Override
    public void onServerError(String errorCode, String errorMsg) {
        sendErrorCode(errorCode, errorMsg);
    }

    @Override
    public void onSuccess() {
        sendErrorCode("Z5120", null);
    }

    @Override
    public void onValidateFail(String errorCode, String cloudToken, String errorReason) {

        // The preview trace is recorded first, as "NULL" when it is missing or empty. The code
        // then gets a prefix, so E01 goes out as "VerifyError|E01" with the reason as the detail.
        String s = core.FaceSession.getInstance().getPreviewTrace();

        RecordService.getInstance().recordEvent(2,
                "previewTrace", "msg",
                TextUtils.isEmpty(s) ? "NULL" : s);

        sendErrorCode("VerifyError|" + errorCode, errorReason);
    }

    public abstract void sendErrorCode(String errorCode, String validToken);
}
