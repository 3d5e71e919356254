/*
 * Turns one line of text from the shared input screen into a partial character update. The integer
 * tag passed in the launch arguments picks which single field of the request receives the content.
 * The request is then sent with the current account's uid and the base class's submit callback. A
 * tag outside the five handled values sends nothing.
 */
package com.solrino.person.edit.inputchild;

import android.os.Bundle;

import app.api.CommentApi;
import app.core.ServiceLocator;
import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.data.user.UserCharacterResp;

/**
 * 性格特征上传
 */
public class CharacterInput extends CommonInputPresenter {
    public static final String KEY_CODE_TAG = "code_tag";

    /**
     * Stays 0 when no arguments arrive, because Bundle.getInt also returns 0 for a missing key.
     * Since 0 matches no case, submitInput then quietly does nothing.
     */
    private int codeTag;

    @Override
    protected void onArgumentsReceived(Bundle arguments) {
        if (arguments != null) {
            codeTag = arguments.getInt(KEY_CODE_TAG);
        }
    }

    @Override
    protected void submitInput(String content) {
        UserCharacterResp request = new UserCharacterResp();

        switch (codeTag) {
            case 70:
                request.setAnimalYear(content);
                break;
            case 20:
                request.setNature(content);
                break;
            case 30:
                request.setDecoration(content);
                break;
            case 10:
                request.setAuthContent(content);
                break;
            case 40:
                request.setSoundRay(content);
                break;
            default:
                // Null marks an unknown tag so the check below can skip both the loading indicator
                // and the network call.
                request = null;
                break;
        }
        if (request == null) {
            return;
        }
        getViewModel().showDefaultLoading();
        CommentApi.getInstance().updateUserCharacter("Android_EditCharacterActivity",
                ServiceLocator.getInstance().getAccountService().getUid(), 1, request, createSubmitCallback());
    }
}
