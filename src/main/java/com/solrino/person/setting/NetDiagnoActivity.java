/*
 * Runs a network diagnosis, shows its log as it arrives, then lets the user copy that log.
 * onCreate wires the views and clicks the button itself, so a run starts as soon as the screen
 * opens. onClick builds a DiagnoTask from app, user, device and carrier details and executes it.
 * The task reports back through onNetDiagnoUpdated, which appends to resultBuffer and scrolls to
 * the bottom, and through onNetDiagnoFinished, which sets diagnoFinished so the same button then
 * copies instead of starting. onDestroy calls stopNetDiagnosis on any task it created.
 */
package com.solrino.person.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.setting.ldnet.LDNetDiagnoService;

/**
 * 网络诊断界面
 */
public class NetDiagnoActivity extends BaseActivity implements View.OnClickListener, LDNetDiagnoService.LDNetDiagnoListener {

    private Button copyButton;
    private TextView resultText;
    private ScrollView scrollView;

    /**
     * Only the start branch of onClick assigns this, so it stays null until a run begins;
     * onDestroy checks for that.
     */
    private LDNetDiagnoService.DiagnoTask diagnoTask;
    /**
     * Every chunk passed to onNetDiagnoUpdated is appended here. The copy action copies this buffer,
     * not the text that onNetDiagnoFinished puts in resultText.
     */
    private String resultBuffer = "";
    /**
     * False means a click on copyButton starts a run; true means it copies. Only onNetDiagnoFinished
     * sets it.
     */
    private boolean diagnoFinished = false;
    private TitleBar titleBar;


    @Override
    public void onNetDiagnoFinished(String result) {
        // The finished result replaces the streamed text on screen, but resultBuffer keeps the
        // streamed chunks and is what gets copied.
        resultText.setText(result);
        copyButton.setText(getResources().getString(R.string.net_diagnose_copy_result));
        copyButton.setEnabled(true);
        diagnoFinished = true;
    }

    @Override
    public void onNetDiagnoUpdated(String log) {
        // Chunks are joined in arrival order, and the whole buffer is set back into resultText
        // each time.
        resultBuffer += log;
        resultText.setText(resultBuffer);
        // The scroll is posted so it runs after the TextView has taken the new text, letting
        // FOCUS_DOWN reach the real end of the content.
        resultText.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // titleBar is only assigned at the end of onCreate, so a skin change before then skips the
        // title bar.
        if (null != titleBar) {
            skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        if (v == copyButton) {
            if (!diagnoFinished) {
                LoginInfoManager loginManager = LoginInfoManager.getInstance();
                DataLogin dataLogin = loginManager.getDataLogin();
                // A logged-in user's id becomes a string, so id 42 gives "42"; with no login data
                // the literal "guest_user" is sent.
                String userId = dataLogin != null ? "" + dataLogin.getId() : "guest_user";
                diagnoTask = new LDNetDiagnoService.DiagnoTask(this,
                        DeviceUtils.getVersionCode(this) + "",
                        getString(R.string.app_name),
                        DensityUtils.getVersionName(this),
                        userId,
                        DeviceUtils.getDeviceToken(),
                        "app.readerhost.example",
                        DensityUtils.getCarrierName(this),
                        "cn",
                        "460",
                        "cn",
                        this);

                diagnoTask.setUseNativeTrace(true);
                // No extra hosts are given; execute gets an empty array rather than null.
                String[] hosts = new String[0];
                diagnoTask.execute(hosts);

                // Placeholder text shown until the first onNetDiagnoUpdated replaces it with
                // resultBuffer.
                resultText.setText("Traceroute with max 30 hops...");
                copyButton.setText(getResources().getString(R.string.net_diagnose_doing));
                // Disabled so a second run cannot be started while one is in progress.
                // onNetDiagnoFinished enables it again.
                copyButton.setEnabled(false);
            } else {
                // Copies resultBuffer through the text-only ClipboardManager.setText.
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clip.setText(resultBuffer);
                ToastUtils.show(getResources().getString(R.string.net_diagnose_copy_success));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_net_diagno);

        copyButton = (Button) findViewById(R.id.btn);
        copyButton.setOnClickListener(this);

        resultText = (TextView) findViewById(R.id.text);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        // This goes through onClick, and diagnoFinished is still false here, so the diagnosis
        // starts on opening; it must come after copyButton, resultText and scrollView are
        // assigned, because onClick and the callbacks use them.
        copyButton.performClick();

        titleBar = findViewById(R.id.activity_setting_title);
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (diagnoTask != null) {
            diagnoTask.stopNetDiagnosis();
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * Static entry point; the "Net" item in SettingActivity opens this screen through it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NetDiagnoActivity.class);
        context.startActivity(intent);
    }
}
