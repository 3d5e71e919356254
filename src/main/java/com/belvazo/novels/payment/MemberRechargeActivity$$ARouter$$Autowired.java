package com.belvazo.novels.payment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberRechargeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MemberRechargeActivity substitute = (MemberRechargeActivity) target;
        // Each extra falls back to the field's current value, so the initializers in
        // MemberRechargeActivity act as the defaults. The keys must match the Autowired field names,
        // and the ids must be put as long extras.
        substitute.defaultTab = substitute.getIntent().getIntExtra("intent_type", substitute.defaultTab);
        substitute.novelId = substitute.getIntent().getLongExtra("novel_id", substitute.novelId);
        substitute.chapterId = substitute.getIntent().getLongExtra("chapter_id", substitute.chapterId);
    }
}
