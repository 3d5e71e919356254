package com.solrino.basemodule.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.greendao.GreenDaoManager;
import com.solrino.sharedbox.lottie.download.LottieEncrypt;

import java.io.File;

/**
 * A Lottie view that plays a downloaded Lottie resource by its id. The resource's record in the
 * local database gives the folder that holds its encrypted data.json and its images folder.
 */
public class LocalLottieAnimationView extends LottieAnimationView {

    public LocalLottieAnimationView(Context context) {
        super(context);
    }

    public LocalLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads resource lottieId and, when play is true, plays it in a loop; otherwise its first frame
     * shows. Nothing changes when the resource is not on disk.
     */
    public void startLocalLottieAnimation(long lottieId, Animator.AnimatorListener listener, boolean play) {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        DataLottie lottie = session == null ? null : session.getDataLottieDao().load(lottieId);
        if (lottie == null || TextUtils.isEmpty(lottie.getJsonPath())) {
            return;
        }
        File jsonFile = new File(lottie.getJsonPath(), "data.json");
        if (!jsonFile.exists()) {
            return;
        }
        String json = LottieEncrypt.decryptToString(jsonFile);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        final File imageDir = new File(lottie.getJsonPath(), "images");
        setImageAssetDelegate(asset -> BitmapFactory.decodeFile(new File(imageDir, asset.getFileName()).getPath()));
        removeAllAnimatorListeners();
        if (listener != null) {
            addAnimatorListener(listener);
        }
        setRepeatCount(LottieDrawable.INFINITE);
        setAnimationFromJson(json, String.valueOf(lottieId));
        if (play) {
            playAnimation();
        }
    }
}
