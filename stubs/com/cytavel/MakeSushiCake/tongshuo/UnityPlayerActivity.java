// Stand-in for the activity that Unity generates for the game: a plain Activity.
package com.cytavel.MakeSushiCake.tongshuo;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
