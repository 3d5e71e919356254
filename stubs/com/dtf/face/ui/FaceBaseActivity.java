/* Stand-in for the DTF face/OCR verification SDK (com.dtf.face), which no registry serves: only the members the app calls. */
package com.dtf.face.ui;

import android.app.Activity;

/** The base of the SDK's own verification screens. */
public class FaceBaseActivity extends Activity {
}
