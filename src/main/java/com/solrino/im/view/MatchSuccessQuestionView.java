/*
 * Builds one question row for a match-success screen: the question, the given answer and, once the
 * answer has been judged, a verdict line whose text and colour depend on correctness and gender.
 * setTextWithEndIcon is a separate helper that puts an icon after some text.
 */
package com.solrino.im.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.R;
import com.solrino.ui.span.CenterImageSpan;
import com.solrino.data.talker.DataMatchSuccessAnswer;
import com.solrino.live.network.entity.data.DataLogin;

public class MatchSuccessQuestionView extends RelativeLayout {
    public MatchSuccessQuestionView(Context context) {
        super(context);
    }


    /**
     * Appends one space and places a CenterImageSpan on it, so the icon sits after the text; e.g.
     * "abc" becomes "abc " with the span on index 3 to 4. A null icon leaves the TextView
     * untouched. The icon's bounds are first reset to its intrinsic size.
     */
    public void setTextWithEndIcon(TextView ta, Context context, Drawable icon, String content) {
        if (icon == null) {
            return;
        }
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        CenterImageSpan span = new CenterImageSpan(icon);
        String text = content + " ";
        int end = text.length();
        SpannableString s = new SpannableString(text);
        // 用末尾的空格作为图标占位
        s.setSpan(span, end - 1, end, 1);
        ta.setText(s.subSequence(0, end));
    }

    /**
     * dataLogin is read only when the answer is judged wrong; when getRight is null, the verdict
     * view keeps the layout's default text and colour.
     */
    public MatchSuccessQuestionView(Context context, DataMatchSuccessAnswer answer, DataLogin dataLogin) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.im_recyclerview_match_success_question, this,true);
        TextView tvSuccessQuestion = findViewById(R.id.tv_success_question);
        TextView tvSuccessAnswer = findViewById(R.id.tv_success_answer);
        TextView tvSuccessAnswerRes = findViewById(R.id.tv_success_answer_res);
        tvSuccessQuestion.setText(answer.getQuestion());
        if (answer.getRight() != null) {
            if (answer.isRight()) {
                tvSuccessAnswerRes.setText(R.string.im_match_success_answer_right);
                tvSuccessAnswerRes.setTextColor(getResources().getColor(R.color.im_color_FF8383));
            } else {
                // Gender 1 and 2 pick the gendered strings, and any other value the neutral one.
                if (dataLogin.getGender() == 1) {
                    tvSuccessAnswerRes.setText(R.string.im_match_success_answer_no_right_gender_male);
                } else if (dataLogin.getGender() == 2) {
                    tvSuccessAnswerRes.setText(R.string.im_match_success_answer_no_right_gender_female);
                } else {
                    tvSuccessAnswerRes.setText(R.string.im_match_success_answer_no_right);
                }
                tvSuccessAnswerRes.setTextColor((getResources().getColor(R.color.black)));
            }
        }
        tvSuccessAnswer.setText(answer.getAnswer());
    }

}
