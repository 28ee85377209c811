/*
 * Asks the user to rate the app before the hosting Activity closes. When SettingUtility already
 * records a rating, showDialog just finishes the Activity. Otherwise it shows a dialog whose body
 * is a bundled HTML page, and both of its buttons also finish the Activity. Rating opens the store
 * page and records the rating, so later calls skip the dialog.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

/**
 * The context must be an Activity because it is cast both for the inflater and for finish(); a
 * failed cast is caught and logged.
 */
public class RateAppDialog {
    Context context;
    public RateAppDialog(Context context){
        this.context = context;
    }

    public void showDialog(){
        try {
            Boolean isRated = SettingUtility.getBoolRateApp(this.context);
            // Already rated: no dialog is built and the Activity closes at once.
            if(isRated){
                ((Activity)this.context).finish();
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                View vTitle = inflater.inflate(R.layout.dialog_title,null);
                TextView tvTitle = (TextView)vTitle.findViewById(R.id.tvTitleDialog);
                tvTitle.setText("ĐÁNH GIÁ ỨNG DỤNG");
                builder.setCustomTitle(vTitle);
                final View vMain = inflater.inflate(R.layout.dialog_new_book, null);
                WebView webView = (WebView)vMain.findViewById(R.id.wvDialog);
                final CheckBox checkBox = (CheckBox) vMain.findViewById(R.id.cbDonotShowAgain);
                webView.setVerticalScrollBarEnabled(false);
                // Unlike AdsDialog, this dialog is shown right away instead of on page load. The
                // callback below only hides the loading frame once the local page finishes.
                webView.loadUrl("file:///android_asset/rateapp.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        FrameLayout flLoadDialog = ((FrameLayout)vMain.findViewById(R.id.flLoadDialog));
                        flLoadDialog.setVisibility(View.GONE);
                    }
                });

                //set view to builder
                builder.setView(vMain);
                builder.setNeutralButton("Đánh giá App",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The market: URI needs a store app. Without one,
                            // ActivityNotFoundException is thrown and the same package page is
                            // opened through an http URL instead.
                            intent.setData(Uri.parse("market://details?id="+context.getPackageName()));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                            context.startActivity(intent);
                        }
                        //Save status user rated this app
                        SettingUtility.setBoolRateApp(context,true);
                        //Finish Activity binding this dialog
                        ((Activity)context).finish();
                    }
                });
                builder.setPositiveButton(R.string.static_view_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // A checked box passes -5 to SettingUtility.setOpenApp. Either way, this
                        // button closes the Activity.
                        if(checkBox.isChecked()){
                            SettingUtility.setOpenApp(context,-5);
                        }
                        //Finish Activity binding this dialog
                        ((Activity)context).finish();
                    }
                });
                Dialog dialog = builder.create();

                // The title bar is removed before show(), so only the custom title view appears.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        }catch (Exception e){
            Log.e("DialogLog","Dialog Error");
        }
    }

}
