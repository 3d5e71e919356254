/*
 * Fills the two share fields of a SocialShareActivity from its launching intent, reading the
 * extras "share_data" and "options_data" as Serializable objects and casting them to their types.
 */
package com.belvazo.novels.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialShareActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SocialShareActivity substitute = (SocialShareActivity)target;
        // When the intent carries no extras bundle both fields become null, so the activity must
        // cope with a missing share info or options object.
        substitute.socialShareInfo = substitute.getIntent().getExtras() == null ? null : (com.solrino.router.share.UxSocialShareInfo) substitute.getIntent().getExtras().getSerializable("share_data");
        substitute.displayBtnOptions = substitute.getIntent().getExtras() == null ? null : (com.solrino.router.share.UxShareDisplayBtnOptions) substitute.getIntent().getExtras().getSerializable("options_data");
    }
}
