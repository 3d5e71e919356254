/*
 * Uploads a local video, optionally preceded by a cover image, to cloud object storage and reports
 * progress, success or failure to one registered listener. startUploadTask checks the video file,
 * then fetches storage credentials asynchronously. Their success path hands off to
 * uploadCoverThenVideo, which configures the shared storage client, uploads a usable cover and
 * then chains into uploadVideo. The listener, the uploading flag, the credentials data and the
 * last reported percent live in the singleton and span the whole chain. Result callbacks clear the
 * listener, so setListener has to be called again before each new startUploadTask.
 */
package com.solrino.sharedbox.oss;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.AnalyticsHelper;
import app.core.ServiceLocator;
import app.shared.AppContextHolder;
import app.oss.TransferCallback;
import app.time.TimeFormatter;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.oss.CloudStorageManager;
import com.solrino.common.oss.OssTokenManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.live.network.entity.data.DataLogin;
import logging.Logger2;
import upload.response.UploadInfoResponse;

import java.io.File;

public class OssUploadManager {

    private static OssUploadManager instance;
    private         String             videoPath;
    private         String             remoteVideoPath;
    private         UploadListener     listener;
    private         CloudStorageManager ossClient;
    /**
     * Last percent passed to onProgress, used to skip repeated values; it is not reset when a new
     * upload starts.
     */
    private         int                uploadProgress;
    private DataUploadInfo uploadInfo;


    private        String logTag    = "";
    private        String businessTag;

    /**
     * True from a passed local file check until a success or failure callback; read through
     * isUploading.
     */
    private boolean uploading = false;

    public static OssUploadManager getInstance() {
        if (instance == null) {
            instance = new OssUploadManager();
        }
        return instance;
    }


    /**
     * Dropping the listener after a result means a listener registered for one upload never hears
     * about the next.
     */
    private void clearListener() {
        listener = null;
    }

    /**
     * coverUrl in onSuccess is the remote URL returned by the cover upload, or null when no usable
     * cover file was given; onProgress gets whole percents.
     */
    public interface UploadListener {
        void onProgress(int progress);

        void onSuccess(String videoUrl, @Nullable String coverUrl);

        void onError(String errorMsg);
    }

    /**
     * @param videoPath 视频的本地路径
     * @param coverPath 封面的本地路径
     */
    public void startUploadTask(String videoPath, @Nullable String coverPath) {
        File videoFile = new File(videoPath);
        // A missing or zero-length video fails at once, before any network call, with both a toast
        // and an onError.
        if (!videoFile.exists() || videoFile.length() == 0) {
            ToastUtils.show("video not exist");
            Logger2.log(logTag, "toast the video file does not exist videoPath = " + videoPath);
            setUploading(false);
            if (listener != null) {
                listener.onError("local video not exist or length is 0");
            }
            clearListener();
            return;
        }

        // Set before the asynchronous credential request so isUploading is already true while it
        // is pending.
        setUploading(true);
        Logger2.log(logTag, "pull oss configuration");
        OssTokenManager.getInstance().requestCredentials(5, logTag, new BaseResponseObserver<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse response) {
                // A null response stops the chain here without any listener callback and leaves
                // the uploading flag set.
                if (null != response) {
                    uploadInfo = response.getData();
                    uploadCoverThenVideo(videoPath, coverPath, uploadInfo);
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                Logger2.log(logTag, "pull oss configuration failure:" + throwable.getMessage());
                setUploading(false);
                if (listener != null) {
                    listener.onError("query oss config failure, error:" + throwable.getMessage());
                }
                clearListener();
            }
        });

    }

    /**
     * Uploads the cover first and starts the video only from the cover's success callback, so when
     * the cover upload fails the video is never sent.
     */
    private void uploadCoverThenVideo(String videoPath, String coverPath, DataUploadInfo uploadInfo) {
        if (null == videoPath) {
            setUploading(false);
            if (listener != null) {
                listener.onError("videoPath is null when startOSSUpload");
            }
            clearListener();
            return;
        }
        this.videoPath = videoPath;
        Logger2.log(logTag, "startOSSUpload:" + videoPath);
        // The storage client is a shared singleton; setParams must run before either uploadFile so
        // both uploads use this response's credentials.
        ossClient = CloudStorageManager.getInstance();
        //设置ossClient参数
        CloudStorageManager.StorageParams params = new CloudStorageManager.StorageParams.Builder()
                .setAppId(uploadInfo.getCtxd())
                .setEndpoint(uploadInfo.getCtxs())
                .setRegion(uploadInfo.getCtx())
                .setBucket(uploadInfo.getCtep())
                .setProvider(uploadInfo.getProvider())
                .setToken(uploadInfo.getRegion())
                .build();
        ossClient.setParams(params);
        File file = null;
        if (!TextUtils.isEmpty(coverPath)) {
            file = new File(coverPath);
        }
        // The cover is used only when the path is non-empty and names an existing, non-empty file;
        // anything else goes straight to uploadVideo with a null cover URL.
        if (file != null && file.exists() && file.length() != 0) {
            DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
            if (null != dataLogin) {
                long timestamp = System.currentTimeMillis();
                // Object name is the uid and millisecond time joined with no separator, e.g. uid
                // 42 at time 1000 gives "421000.png", with no folder prefix.
                String object = "" + dataLogin.getUid() + timestamp + ".png";
                AnalyticsHelper.onEventValue(AppContextHolder.getInstance().getContext(), "video_upload_cover", "img.cdn.example");
                ossClient.uploadFile(uploadInfo.getBucketName(), object, file.getAbsolutePath(), new TransferCallback() {
                    @Override
                    public void onSuccess(@Nullable String objectUrl, @Nullable String objectKey) {
                        uploadVideo(videoPath, objectUrl, uploadInfo);
                    }

                    @Override
                    public void onFailure(@Nullable Exception exception, @Nullable String objectKey, @Nullable String objectUrl) {
                        if (listener != null) {
                            String errorMsg = "upload image failure, ClientException:";
                            // When the exception is null the message becomes "upload image
                            // failure, ClientException:null, ServiceException:null"; otherwise the
                            // exception's message follows the colon. The video failure path builds
                            // its message the same way.
                            errorMsg += (exception != null) ? exception.getMessage() : "null, ServiceException:" + ((exception != null) ? exception.getMessage() : "null");
                            listener.onError(errorMsg);
                        }
                        Logger2.log("oss", "upload oss pic failure");
                        setUploading(false);
                        clearListener();
                    }
                });
            } else {
                setUploading(false);
                if (listener != null) {
                    listener.onError("account is null when uploading cover");
                }
                clearListener();
            }
        } else {
            uploadVideo(videoPath, null, uploadInfo);
        }

    }

    private void uploadVideo(String videoPath, String coverPath, DataUploadInfo uploadInfo) {
        long timestamp = System.currentTimeMillis();
        // The remote name is a formatted-date folder, then the user identifier and millisecond
        // time, e.g. "<date>/42_1000.mp4" for uid 42. The bucket's file path is prefixed when uploading.
        remoteVideoPath = TimeFormatter.formatDate(timestamp) + File.separator + ServiceLocator.getInstance().getAccountService().getUid() + "_" + timestamp + ".mp4";
        // Object key is the bucket's file path, a separator, then remoteVideoPath.
        ossClient.uploadFile(uploadInfo.getBucketName(), uploadInfo.getFilePath() + File.separator + remoteVideoPath, videoPath, new TransferCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Multiplying as long before dividing keeps large sizes from overflowing, e.g. 512
                // of 2048 bytes gives 25; a totalSize of 0 throws ArithmeticException.
                int progress = (int) (currentSize * 100 / totalSize);
                // Only a change in whole percent is forwarded, so many byte-level callbacks
                // produce one onProgress per step.
                if (progress != uploadProgress) {
                    uploadProgress = progress;
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable String objectUrl, @Nullable String objectKey) {
                Logger2.log(logTag, "uploadVideo onSuccess ossUrl = " + objectUrl);
                // Cleared before notifying so the listener already sees isUploading as false.
                setUploading(false);
                if (listener != null) {
                    listener.onSuccess(objectUrl, coverPath);
                    clearListener();
                }
            }

            @Override
            public void onFailure(@Nullable Exception exception, @Nullable String objectKey, @Nullable String objectUrl) {
                setUploading(false);
                if (listener != null) {
                    String errorMsg = "upload image failure, ClientException:";
                    errorMsg += (exception != null) ? exception.getMessage() : "null, ServiceException:" + ((exception != null) ? exception.getMessage() : "null");
                    listener.onError(errorMsg);
                }
                clearListener();
            }
        });
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Returns the shared instance for chaining, e.g.
     * getInstance().setListener(l).startUploadTask(video, cover).
     */
    public OssUploadManager setListener(UploadListener listener) {
        this.listener = listener;
        return instance;
    }

    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
