/*
 * Lets the user take a photo or pick one from the gallery, optionally crops it, checks the result
 * against CropConfigProvider limits, and passes the final Uri to subclasses through onImageReady.
 * onActivityResult routes each request code. Crop outcomes are posted through a Handler to this
 * class's handleMessage, which calls onImageReady on success or showGenerateFailure with a bit set
 * of reasons. Subclasses then call uploadImage or uploadImageWithInfo, which get credentials,
 * compress the file, upload it to cloud storage and report through onUploadResult. imageUri and
 * imageFile are set by openImageChooser and reused as camera and crop output, uploadInfo caches
 * credentials, and uploadState blocks overlapping uploads.
 */
package com.solrino.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import app.shared.AppContextHolder;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.encrypt.DigestUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.oss.OssTokenManager;
import com.solrino.common.oss.CloudStorageManager;
import com.solrino.common.oss.CloudStorageManager.StorageParams;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.FileDirUtils;
import com.solrino.common.utils.ImageFileUtils;
import com.solrino.giflib.GifCropper;
import imagecropper.CropCallbacks;
import imagecropper.CropConfigProvider;
import imagecropper.CropImage;
import imagecropper.CropImageView;
import logging.Logger2;
import shared.R;
import com.solrino.collect.login.account.LoginInfoManager;
import app.oss.TransferCallback;
import upload.response.UploadInfoResponse;

import java.io.File;
import java.io.IOException;

/**
 * 裁剪图片抽象类，封装裁剪图片所需要的相关操作
 * Presenter层逻辑需要在业务层中完成
 *
 */
public abstract class BasePhotoMVPActivity<P extends Presenter> extends BaseMVPActivity<P>
    implements Handler.Callback, CropCallbacks {

    /**
     * Log tag for every Logger2 call in this class.
     */
    private static final String TAG9 = "BasePhotoMVPActivity";

    /**
     * 选择图片，请求码
     */
    private static final int REQUEST_CAMERA = 106;
    /**
     * Request codes handed to ImageFileUtils; onActivityResult routes on them and on 203, the code
     * whose result CropImage.getActivityResult parses.
     */
    private static final int REQUEST_GALLERY = 107;
    private static final int REQUEST_CROP = 109;

    /**
     * Values of uploadState, which starts at 0 (none of these) until the first upload call;
     * STATE_COMPRESSING refuses further uploads until a callback sets SUCCESS or FAILURE.
     */
    public static final int STATE_COMPRESSING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILURE = 3;

    private int uploadState;

    /**
     * Handler message kinds: WHAT_SUCCESS carries the final Uri in obj, WHAT_FAILURE carries the
     * failure bit set in arg1.
     */
    private static final int WHAT_SUCCESS = 201;
    private static final int WHAT_FAILURE = 202;

    /**
     * Temp PNG created by openImageChooser; it is the camera output and the output of every
     * cropImage call, and is replaced by the crop or gallery Uri once a result arrives.
     */
    private Uri imageUri;
    private File imageFile;
    /**
     * Set by chooseImage; when false, camera and gallery results skip cropping and go straight to
     * onImageReady.
     */
    private boolean cropEnabled = true;

    /**
     * Passed unchanged to every ImageFileUtils.cropImage call, so a change through setCropRatio
     * applies to the next crop.
     */
    protected float cropRatio = 0.8F;

    /**
     * Bound to the looper of the thread that constructs the activity, with this activity as
     * callback, so posted results end in handleMessage.
     */
    private Handler handler = new Handler(this);

    // 1 when the image was taken with the camera, 0 when picked from the gallery, -1 before a pick
    private int pickSource = -1;

    /**
     * Cached credentials and storage settings, filled by queryUploadInfo at start-up and by the
     * upload methods, and read by compressAndUpload to build the storage parameters.
     */
    protected DataUploadInfo uploadInfo;

    /**
     * Gallery GIF limits, used only when supportsGifCrop returns true; 10485760 bytes is 10 MiB,
     * and a value of 0 or less turns the matching check off.
     */
    protected long maxGifSize = 10485760L;     // 最大容量，单位字节
    protected int minGifWidth = 80;     // 可选的GIF最小尺寸
    protected int minGifHeight = 120;


    /**
     * Requests upload credentials as soon as the content view is set up, so uploadImageWithInfo
     * can reuse uploadInfo without a new request.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        queryUploadInfo();
    }

    protected String getDefaultPage() {
        return "-1";
    }

    /**
     * Login uid that starts every upload key built in compressAndUpload.
     */
    protected long getFilePrefix() {
        return LoginInfoManager.getInstance().getUid();
    }

    /**
     * 打开图片选择器
     */
    public void openImageChooser() {
        // Timestamped name under the temp dir; the delete clears any leftover file of that name
        // before the camera writes to it.
        imageFile = new File(FileDirUtils.getTempDir(), System.currentTimeMillis() + ".png");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        imageUri = Uri.fromFile(imageFile);
        Logger2.log(TAG9, "【prepareImageUriAndShowChoiceDialog】mImageUri-->" + imageUri);

        // Both request codes go to ImageFileUtils; REQUEST_CAMERA results expect the photo in
        // imageUri, REQUEST_GALLERY results read the pick from data.
        launchCamera(this, imageUri, REQUEST_CAMERA, REQUEST_GALLERY);
    }

    /**
     * 选择照片
     */
    public void chooseImage(boolean needCrop) {
        // Must be set before the pick, since onActivityResult reads it when the camera or gallery
        // result returns.
        this.cropEnabled = needCrop;
        openImageChooser();
    }

    /**
     * When false, as by default, a GIF picked from the gallery is refused with a toast, and
     * compressAndUpload names files with .png.
     */
    protected boolean isGifSelectable() {
        return false;
    }

    /**
     * When false, as by default, the gallery size and dimension checks for GIFs are skipped.
     */
    protected boolean supportsGifCrop() {
        return false;
    }

    /**
     * Resets pickSource so isPickedFromCamera is false until a camera result arrives.
     */
    public void launchCamera(Activity activity, Uri imageUri, int pickRequestCode, int anotherRequestCode) {
        pickSource = -1;
        ImageFileUtils.launchCameraIntent(activity, imageUri, pickRequestCode, anotherRequestCode);
    }

    public boolean isPickedFromCamera() {
        return pickSource == 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log(TAG9, "【onActivityResult】requestCode-->" + requestCode + ",resultCode-->" + resultCode
                + ",data-->" + data);

        // Each branch ends in onImageReady, a crop request whose result comes back here, a posted
        // Handler message, or a toast.
        switch (requestCode) {
            case REQUEST_CROP:
                if (resultCode != RESULT_CANCELED) {

                    // The crop normally writes into imageUri; if that file is missing, the Uri in
                    // data is used instead, and only a null imageUri after that fallback stops
                    // with a toast.
                    if (imageUri == null || !new File(imageUri.getPath()).exists()) {
                        // 图片文件不存在时，从返回数据中获取
                        if (data != null && data.getData() != null) {
                            imageUri = data.getData();
                        }
                        if (imageUri == null) {
                            showAppToastRes(R.string.user_complete_profile_get_picture_fail);
                            return;
                        }
                    }

                    Logger2.log(TAG9, "【onActivityResult】mImageUri-->" + REQUEST_CROP + imageUri);
                    onImageReady(imageUri);
                }
                break;
            case REQUEST_GALLERY:
                // data is required here because the picked image is known only from
                // data.getData().
                if (resultCode != RESULT_CANCELED && data != null) {
                    pickSource = 0;
                    Uri myImageUri = data.getData();
                    if (myImageUri == null) {
                        showAppToastRes(R.string.user_complete_profile_get_picture_fail);
                        logUploadResult("300-failure, inUri is null");
                        return;
                    }
                    // Resolved file path, used for GIF detection and the size check.
                    String inPath = FileUtils.getFilePath(this, myImageUri);

                    // Size check first, then dimensions; either rejection ends the case with no
                    // crop and no onImageReady.
                    if (supportsGifCrop() && DensityUtils.isGifFile(inPath) && !TextUtils.isEmpty(inPath)) {
                        // 判断容量是否为限制的gif
                        if (maxGifSize > 0) {
                            // Example: with the default 10485760 limit, a 12 MiB GIF gets the
                            // too-big toast and is dropped.
                            boolean gifSize = true;
                            File file = new File(inPath);
                            long size = file.length();
                            if (size > maxGifSize) {
                                gifSize = false;
                            }
                            if (!gifSize) {
                                showAppToastRes(R.string.gif_select_limit_toast_big);
                                Logger2.log(TAG9, "ImageFileSize :" + size);
                                break;
                            }
                        }

                        // 判断是否为限制尺寸的gif
                        if (minGifWidth > 0 && minGifHeight > 0) {
                            // Dimensions come from decoding the Uri to a Bitmap; an IOException is
                            // only printed and the pick goes on.
                            try {
                                Bitmap bitmap = MediaStore.Images.Media
                                        .getBitmap(getContentResolver(), myImageUri);
                                if (bitmap != null) {
                                    boolean gifWidth = true;
                                    boolean gifHeight = true;

                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    if (width < minGifWidth) {
                                        gifWidth = false;
                                    }

                                    if (height < minGifHeight) {
                                        gifHeight = false;
                                    }

                                    // Refused only when both sides are short: with the defaults
                                    // 80x120, a 60x100 image is refused but 60x200 passes because
                                    // its height is enough.
                                    if (!gifWidth && !gifHeight) {
                                        showAppToastRes(R.string.gif_select_limit_toast_small);
                                        Logger2.log(TAG9, "ImageSize : height :" + height + "width :" + width);
                                        break;
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Runs whether or not supportsGifCrop is on, so a GIF that passed the checks
                    // above is still refused when isGifSelectable is false.
                    if (DensityUtils.isGifFile(inPath) && !isGifSelectable()) {
                        //不支持GIF上传
                        ToastUtils.show(getString(R.string.no_support_gif_upload));
                        break;
                    }

                    // crop image
                    if (cropEnabled) {
                        // The picked image is the crop source and the temp imageUri the crop
                        // output; the REQUEST_CROP case then reads the result from imageUri.
                        ImageFileUtils.cropImage(this, myImageUri, imageUri, REQUEST_CROP, cropRatio);
                    } else {
                        // Without cropping the picked Uri itself replaces imageUri.
                        imageUri = myImageUri;
                        Logger2.log(TAG9, "【onActivityResult】mImageUri-->" + REQUEST_GALLERY + imageUri);
                        onImageReady(imageUri);
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode != RESULT_CANCELED) {
                    // Marked as camera before cropping, so isPickedFromCamera holds through the
                    // crop step.
                    pickSource = 1;
                    // crop image
                    if (cropEnabled) {
                        // From Android N through P the crop source is a content Uri made from
                        // imageFile; on Q and later and below N it is the file Uri itself. The
                        // output is imageUri in all three.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ImageFileUtils.cropImage(this, imageUri, imageUri, REQUEST_CROP, cropRatio);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri cropUri = ImageFileUtils.toContentUri(this, imageFile);
                            ImageFileUtils.cropImage(this, cropUri, imageUri, REQUEST_CROP, cropRatio);
                        } else {
                            ImageFileUtils.cropImage(this, imageUri, imageUri, REQUEST_CROP, cropRatio);
                        }
                    } else {
                        Logger2.log(TAG9, "【onActivityResult】mImageUri-->" + REQUEST_CAMERA + imageUri);
                        onImageReady(imageUri);
                    }
                }
                break;

            // 裁剪结果：205 为GIF裁剪完成，其余为普通图片裁剪结果
            case 203:
                // GIF crop: the edges in data become an offset plus width and height, e.g. left
                // 10, right 110, top 20, bottom 70 crops a 100x50 region at (10, 20). The output
                // name is the MD5 of the source path, so the same source maps to the same file
                // name.
                if (resultCode == 205 && data != null) {
                    int left = data.getIntExtra("left", 0);
                    int right = data.getIntExtra("right", 0);
                    int top = data.getIntExtra("top", 0);
                    int bottom = data.getIntExtra("bottom", 0);
                    Uri uri = data.getParcelableExtra("uri");
                    GifCropper gifCropper = new GifCropper();
                    String inPath = FileUtils.getFilePath(this, uri);
                    gifCropper.cropGifWithWriter(getApplicationContext(),
                            inPath,
                            FileDirUtils.getGifDir() + File.separator
                                    + DigestUtils.md5(inPath) + ".gif", left, top, right - left, bottom - top,
                            new GifCropper.CropListener() {
                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onFinished(Uri resultUri) {
                                    Logger2.log(TAG9, "Crop Gif Success resultUri:" + resultUri);
                                    // Both the cropped GIF and the original go to validation,
                                    // which may keep either one.
                                    validateCrop(resultUri, uri, true);
                                }

                                @Override
                                public void onError(int errCode) {
                                    // errCode is posted as the failure bits, so
                                    // showGenerateFailure reads it as a placeholder.
                                    sendFailureMessage(errCode, uri);
                                    Logger2.log(TAG9, "Crop Gif Failed errCode:" + errCode);
                                }
                            });
                    // Loading stays shown while the GIF crop runs; the failure path hides it in
                    // handleMessage.
                    showDefaultLoading();
                } else {
                    // Other result codes are read through CropImage: RESULT_OK sends the cropped
                    // Uri to validation, 204 logs the crop error and posts failure with bits -1,
                    // and a null result is only logged.
                    CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
                    if (resultCode != RESULT_CANCELED && cropResult != null) {
                        // RESULT_CANCELED never reaches this branch.
                        if (resultCode == RESULT_OK) {
                            imageUri = cropResult.getUri();
                            if (imageUri == null) {
                                showAppToastRes(R.string.user_complete_profile_get_picture_fail);
                                return;
                            }
                            Logger2.log(TAG9,
                                    "【onActivityResult】CROP_IMAGE_ACTIVITY_REQUEST_CODE mImageUri-->" + imageUri);
                            validateCrop(imageUri, cropResult.getOriginalUri(), false);
                        } else if (resultCode == 204) {
                            Exception errMsg = cropResult.getError();
                            Logger2.log(TAG9, "【onActivityResult】mImageUri-->" + "203" + imageUri + " errMsg = " + errMsg.toString());
                            sendFailureMessage(-1, null);
                        }
                    } else {
                        Logger2.log(TAG9, "CROP_IMAGE_ACTIVITY_REQUEST_CODE result code and result :"
                                + requestCode + cropResult);
                    }
                }
                break;
        }

        // Reached after every break; the early returns above leave without calling it.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Used when isCropNeeded is false. Non-GIF results are posted as success at once. For GIFs,
     * CODE_OK swaps in the original Uri, CODE_SUCCESS keeps the cropped one, and any other code
     * posts failure with bit 256, which shows the GIF size message.
     */
    private void dispatchPickResult(Uri resultUri, Uri inUri, boolean isGif) {
        int placeholder = 0;
        int what = WHAT_SUCCESS;
        if (!isGif) {
            sendResultMessage(WHAT_SUCCESS, 0, resultUri);
            return;
        }
        int checkResult = getDefaultUnusedPlaceholder(FileUtils.getFilePath(this, resultUri),
                FileUtils.getFilePath(this, inUri), isGif);
        if (checkResult == CODE_OK) {
            // 使用原始图片
            resultUri = inUri;
        } else if (checkResult != CODE_SUCCESS) {
            placeholder = 256;
            what = WHAT_FAILURE;
        }
        sendResultMessage(what, placeholder, resultUri);
    }

    /**
     * Results go through handler instead of direct calls, so onImageReady and showGenerateFailure
     * run on the handler's looper.
     */
    private void validateCrop(Uri resultUri, Uri inUri, boolean isGif) {
        if (!isCropNeeded()) {
            dispatchPickResult(resultUri, inUri, isGif);
        } else {
            Pair<Integer, Uri> pair = checkCropResult(resultUri, inUri, isGif);
            int code = pair.first;
            Uri result = pair.second;
            Logger2.log(TAG9, "onValidateCropFinish code: " + code + ", resultUri: " + result + ", isGif: " + isGif);
            // Only a zero bit set counts as success; the bits travel in arg1 to
            // showGenerateFailure.
            sendResultMessage(code == CODE_OK ? WHAT_SUCCESS : WHAT_FAILURE, code, result);
        }
    }

    /**
     * A null check result gives code 0 with the cropped Uri; otherwise check.second picks the
     * original Uri over the cropped one.
     */
    private Pair<Integer, Uri> checkCropResult(Uri resultUri, Uri inUri, boolean isGif) {
        Pair<Integer, Boolean> check = checkImage(FileUtils.getFilePath(this, resultUri),
                FileUtils.getFilePath(this, inUri), isGif);
        int code = check != null ? check.first : 0;
        Uri uri = check != null && check.second ? inUri : resultUri;
        return new Pair<>(code, uri);
    }

    /**
     * 检查裁剪结果
     *
     * @return first 为失败原因的位标记，second 为 true 时使用原始图片
     */
    public Pair<Integer, Boolean> checkImage(String resultPath, String originPath, boolean isGif) {
        // Example for a non-GIF: a check result of 2 sets 1048576, and a failed isSizeValid adds
        // 0x10000, giving 0x110000 with useOrigin false; showGenerateFailure then joins the
        // file-size and width/height messages.
        int checkResult = getDefaultUnusedPlaceholder(resultPath, originPath, isGif);
        boolean useOrigin = true;
        int placeholder = 0;
        if (checkResult != CODE_OK) {
            useOrigin = false;
            if (checkResult != CODE_SUCCESS) {
                placeholder = isGif ? 256 : 1048576;
            }
        }
        // These checks run whatever the first result was and only add bits, so several reasons can
        // be reported at once.
        if (!isSizeValid(resultPath, originPath)) {
            placeholder |= 0x10000;
        }
        if (!isPixelCountValid(resultPath, originPath, isGif)) {
            placeholder |= 0x1000;
        }
        if (isGif && !isGifSizeValid(resultPath, originPath)) {
            placeholder |= 0x10;
        }
        if (isGif && !isFrameCountValid(resultPath, originPath)) {
            placeholder |= 1;
        }
        return new Pair<>(placeholder, useOrigin);
    }


    /**
     * The overrides from here on delegate to CropConfigProvider with this activity, so the checks
     * and failure messages take their limits from there.
     */
    @Override
    public boolean isCropNeeded() {
        return CropConfigProvider.isCropNeeded(this);
    }

    @Override
    public boolean isFrameCountValid(String resultPath, String originPath) {
        return CropConfigProvider.isFrameCountValid(this, resultPath, originPath);
    }

    @Override
    public boolean isGifSizeValid(String resultPath, String originPath) {
        return CropConfigProvider.isGifSizeValid(this, resultPath, originPath);
    }

    /**
     * Answered by CropConfigProvider.isOffsetValid.
     */
    @Override
    public boolean isPixelCountValid(String resultPath, String originPath, boolean isGif) {
        return CropConfigProvider.isOffsetValid(this, resultPath, originPath, isGif);
    }

    @Override
    public boolean isSizeValid(String resultPath, String originPath) {
        return CropConfigProvider.isSizeValid(this, resultPath, originPath);
    }

    @Override
    public int getDefaultUnusedPlaceholder(String resultPath, String originPath, boolean isGif) {
        return CropConfigProvider.getImageCheckResult(this, resultPath, originPath, isGif);
    }

    @Override
    public long getMaxGifSize() {
        return CropConfigProvider.getMaxGifSize(this);
    }

    @Override
    public long getFileSize() {
        return  CropConfigProvider.getFileSize(this);
    }

    @Override
    public long getPixelCount() {
        return  CropConfigProvider.getPixelCount(this);
    }

    @Override
    public long getFileLength(String path) {
        return CropConfigProvider.getFileLength(this, path);
    }

    @Override
    public int getGifWidth() {
        return CropConfigProvider.getGifWidth(this);
    }

    @Override
    public int getGifHeight() {
        return CropConfigProvider.getGifHeight(this);
    }

    @Override
    public int getFrameCount() {
        return CropConfigProvider.getFrameCount(this);
    }

    @Override
    public int getWidth() {
        return CropConfigProvider.getWidth(this);
    }

    @Override
    public int getHeight() {
        return CropConfigProvider.getHeight(this);
    }

    /**
     * Success ends at onImageReady, and failure hides loading first. Returning false lets Handler
     * also run its own handleMessage, which a plain Handler leaves empty.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_SUCCESS:
                onImageReady((Uri) msg.obj);
                break;
            case WHAT_FAILURE:
                dismissLoading();
                showGenerateFailure(msg.arg1);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Declare result code
     */
    private static final int CODE_OK = 0;
    /**
     * Check results from getDefaultUnusedPlaceholder: CODE_OK keeps the original file,
     * CODE_SUCCESS keeps the cropped file, and any other value is a failure.
     */
    private static final int CODE_SUCCESS = 1;


    // placeholder 为失败原因的位标记，每一位对应一条提示
    protected void showGenerateFailure(int placeholder) {
        // Each set bit adds one message, joined by the separator string, in this order: 0x100 GIF
        // size, 0x100000 file size, 0x10000 width/height, 0x1000 pixel count, 0x10 frame count, 1
        // GIF width/height. A value of -1 has every bit set and yields all six parts.
        StringBuilder builder = new StringBuilder();

        if ((placeholder & 0x100) == 256) {
            // Bytes to whole MiB by integer division, e.g. 5242880 shows 5 and 1572864 shows 1.
            long size = getMaxGifSize() / (1024 * 1024);
            builder.append(getString(R.string.toast_pic_generate_failed_gif_size, String.valueOf(size)));
        }

        if ((placeholder & 0x100000) == 1048576) {
            if (builder.length() > 0) {
                builder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            long size = getFileSize() / (1024 * 1024);
            builder.append(getString(R.string.toast_pic_generate_failed_file_size, String.valueOf(size)));
        }

        if ((placeholder & 0x10000) == 65536) {
            if (builder.length() > 0) {
                builder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            // Numbers are formatted with grouping before going into the message.
            String width = NumberFormatUtils.formatGroupedInt(getWidth());
            String height = NumberFormatUtils.formatGroupedInt(getHeight());
            builder.append(getString(R.string.toast_pic_generate_failed_w_h, width, height));
        }

        if ((placeholder & 0x1000) == 4096) {
            if (builder.length() > 0) {
                builder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            String px = NumberFormatUtils.formatGroupedLong(getPixelCount());
            builder.append(getString(R.string.toast_pic_generate_failed_px, px));
        }

        if ((placeholder & 0x10) == 16) {
            if (builder.length() > 0) {
                builder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            builder.append(getString(R.string.toast_pic_generate_failed_file_frame,
                    String.valueOf(getFrameCount())));
        }

        if ((placeholder & 1) == 1) {
            if (builder.length() > 0) {
                builder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            String width = NumberFormatUtils.formatGroupedInt(getGifWidth());
            String height = NumberFormatUtils.formatGroupedInt(getGifHeight());
            builder.append(getString(R.string.toast_pic_generate_failed_gif_w_h,
                    width, height));
        }

        String result = builder.toString();
        // With no matching bit, e.g. placeholder 0, the generic failure text is shown.
        if (TextUtils.isEmpty(result)) {
            result = getString(R.string.toast_pic_generate_failed);
        }

        showToast(result);
    }

    /**
     * Runs once credentials are in place; the outcome goes to onUploadResult with uploadState, and
     * a missing compressed file or missing uploadInfo reports failure at once.
     */
    private void compressAndUpload(final Uri inUri) {
        boolean supportsGifUpload = isGifSelectable();
        // 压缩图片
        File compressImageFile;
        // With useCompressedFile true, a max side of -1 uses plain compression and a positive side
        // compresses to that side; with it false, the direct path gets the side as is, -1
        // included.
        if (useCompressedFile()) {
            if (getCompressMaxSide() == -1) {

                compressImageFile = ImageFileUtils.compressFile(inUri, false, supportsGifUpload);
            } else {
                compressImageFile = ImageFileUtils.compressFileToSide(inUri, false, supportsGifUpload,
                            getCompressMaxSide());
            }
        } else {
            compressImageFile = ImageFileUtils.compressFileDirect(inUri, getCompressMaxSide(), supportsGifUpload);
        }

        if (compressImageFile != null && compressImageFile.exists()) {
            final String filePath = compressImageFile.getAbsolutePath();
            if (uploadInfo != null) {
                // .gif only when the compressed path is a GIF and GIF upload is allowed; any other
                // file is named .png.
                String extension = ImageFileUtils.isGifPath(filePath) && supportsGifUpload
                        ? ".gif"
                        : ".png";
                String key;
                // Example with prefix 42 at timestamp 123456: type 1 gives "42_123456.png", other
                // types give "42123456.png".
                if (getUploadType() == 1) {
                    key = getFilePrefix() + "_" + System.currentTimeMillis() + extension;
                } else {
                    key = "" + getFilePrefix() + System.currentTimeMillis() + extension;
                }
                try {
                    // Storage parameters are rebuilt from uploadInfo on each upload; the bucket
                    // name goes to uploadFile separately.
                    StorageParams params = new StorageParams.Builder()
                            .setAppId(uploadInfo.getCtxd())
                            .setEndpoint(uploadInfo.getCtxs())
                            .setRegion(uploadInfo.getCtx())
                            .setBucket(uploadInfo.getCtep())
                            .setProvider(uploadInfo.getProvider())
                            .setToken(uploadInfo.getRegion())
                            .build();
                    CloudStorageManager.getInstance()
                            .setParams(params)
                            .uploadFile(uploadInfo.getBucketName(), key, filePath, new TransferCallback() {

                             @Override
                             public void onSuccess(String publicUrl, String bucketName) {
                                 // inUri goes out as a string so onUploadResult can match the
                                 // upload to the picked image, and publicUrl is the uploaded
                                 // address.
                                 uploadState = STATE_SUCCESS;
                                 onUploadResult(uploadState, inUri.toString(), publicUrl, filePath);
                                 // 上传成功
                                 logUploadResult("200-success");
                             }

                             @Override
                             public void onFailure(Exception uploadException,
                                                   String publicUrl, String bucketName) {
                                 uploadState = STATE_FAILURE;
                                 onUploadResult(uploadState, inUri.toString(), null, filePath);
                                 // 上传失败
                                 logUploadResult("1-uploadOssFailure, clientE:"
                                         + (uploadException != null ? uploadException.getMessage() : "null")
                                         + ", serviceE:" + (uploadException != null ? uploadException.getMessage() : "null"));
                             }

                         });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without credentials the file is not uploaded, but its path is still reported.
                ToastUtils.show(getString(R.string.toast_pic_upload_faile));
                uploadState = STATE_FAILURE;
                onUploadResult(uploadState, inUri.toString(), null, filePath);
            }
        } else {
            // No compressed file, so failure is reported with all three values null.
            uploadState = STATE_FAILURE;
            onUploadResult(uploadState, null, null, null);
            logUploadResult("300-failure, compressImageFile is null or not exist");
        }
    }


    /**
     * 重新获取上传信息后上传图片
     */
    public boolean uploadImage(Uri inUri) {
        // Fetches fresh credentials on every accepted call, unlike uploadImageWithInfo; a call
        // while STATE_COMPRESSING is refused with a toast and returns false.
        if (uploadState == STATE_COMPRESSING) {
            showAppToastRes(R.string.live_create_image_compressing);
            return false;
        }
        // Set before the request so a second call during the round trip is refused.
        uploadState = STATE_COMPRESSING;
        OssTokenManager.getInstance().requestCredentials(getUploadType(),
                getRequestPage(), new BaseResponseObserver<UploadInfoResponse>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        uploadState = STATE_FAILURE;
                        onUploadResult(uploadState, inUri.toString(), null, null);
                        // 上传失败
                        logUploadResult("queryUploadInfo failure, throwable:"
                                + (throwable != null ? throwable.getMessage() : "null"));
                    }

                    @Override
                    public void onSuccess(UploadInfoResponse result) {
                        // The response data is stored without checking isSuccess, unlike
                        // queryUploadInfo.
                        if (result != null) {
                            uploadInfo = result.getData();
                            compressAndUpload(inUri);
                        }
                    }
                });
        return true;
    }

    public boolean uploadImageWithInfo(Uri inUri) {
        if(uploadState == STATE_COMPRESSING) {
            showAppToastRes(R.string.live_create_image_compressing);
            return false;
        } else {
            uploadState = STATE_COMPRESSING;
            // Cached credentials are reused while present and not expired; otherwise the same
            // request as uploadImage runs first.
            if (uploadInfo != null && !uploadInfo.isTokenExpired()) {
                compressAndUpload(inUri);
            } else {
                OssTokenManager.getInstance().requestCredentials(getUploadType(),
                            getRequestPage(), new BaseResponseObserver<UploadInfoResponse>() {
                        @Override
                        public void onErrorResult(Throwable throwable) {
                            uploadState = STATE_FAILURE;
                            onUploadResult(uploadState, inUri.toString(), null, null);
                            // 上传失败
                            logUploadResult("queryUploadInfo failure, throwable:"
                                    + (throwable != null ? throwable.getMessage() : "null"));
                        }

                        @Override
                        public void onSuccess(UploadInfoResponse result) {
                            if (result != null) {
                                uploadInfo = result.getData();
                                compressAndUpload(inUri);
                            }
                        }
                    });
            }
        }
        return true;
    }

    /**
     * Packs a result for handleMessage: what picks success or failure, arg1 holds the failure
     * bits, obj the Uri.
     */
    private void sendResultMessage(int what, int arg1, Object obj) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Stores data only on a successful response; errors leave uploadInfo as it was, and the upload
     * methods request again when needed.
     */
    private void queryUploadInfo() {
        OssTokenManager.getInstance().requestCredentials(getUploadType(), getRequestPage(), new BaseResponseObserver<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        DataUploadInfo uploadInfoResp = result.getData();
                        uploadInfo = uploadInfoResp;
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
            }
        });
    }

    private void logUploadResult(String message) {

    }

    /**
     * Posts a failure the same way the GIF crop listener does; the bits in placeHolder decide the
     * toast text.
     */
    public void sendFailureMessage(int placeHolder, Uri uri) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = WHAT_FAILURE;
        msg.arg1 = placeHolder;
        msg.obj = uri;
        handler.sendMessage(msg);
    }

    /**
     * Strings resolve through the application context in AppContextHolder, not through this
     * activity.
     */
    private void showAppToastRes(int res) {
        ToastUtils.show(ResourceUtils.getStringFromContext(
                AppContextHolder.getInstance().getContext(), res));
    }

    /**
     * Parameter order is height, width, size, unlike the field order; a value of zero or less
     * turns off the matching gallery check.
     */
    public void setGifLimits(int minGifHeight, int minGifWidth, long maxGifSize) {
        this.maxGifSize = maxGifSize;
        this.minGifHeight = minGifHeight;
        this.minGifWidth = minGifWidth;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setCropRatio(float cropRatio) {
        this.cropRatio = cropRatio;
    }

    /**
     * Decides the credential request type and the upload key format; type 1 puts an underscore
     * between prefix and timestamp.
     */
    public abstract int getUploadType();

    /**
     * 外部业务可以选择上传图片是否需要开放压缩机制的开关
     * 即：是否需要对图片进行压缩后上传
     *
     * @return 返回为true时，需要压缩
     */
    protected boolean useCompressedFile() {
        return true;
    }

    /**
     * 外部业务可以决定是否需要压缩到固定的尺寸
     *
     * @return 返回目标尺寸
     */
    protected int getCompressMaxSide() {
        // -1 means no target side, so with useCompressedFile true compressAndUpload uses plain
        // compression.
        return -1;
    }

    /**
     * Receives the picked or cropped Uri, either directly from onActivityResult or through
     * handleMessage after validation.
     */
    public abstract void onImageReady(Uri croppedImageUri);

    /**
     * result is STATE_SUCCESS or STATE_FAILURE; outUrl is set only on success, and inUri and
     * outPath can be null on early failures.
     */
    public abstract void onUploadResult(int result, String inUri, String outUrl, String outPath);
}
