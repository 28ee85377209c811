/*
 * Shows a one-time message dialog whose body is a web page. Its buttons can open a book in
 * ChapterActivity, open an offline-download link, or close the dialog. showDialog compares the
 * message id with the id saved through SettingUtility and builds nothing when they match. The
 * view-now and download buttons save that id. The dialog is shown only from the WebView's
 * onPageFinished callback, so nothing appears if the page never finishes loading. Any exception
 * while building is caught and logged.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.ChapterActivity;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.MessageObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

/**
 * The context is cast to Activity to get the layout inflater, so a context that is not an Activity
 * ends in the logged catch.
 */
public class AdsDialog {
    Context context;
    MessageObject messageObject;
    public AdsDialog(Context context, MessageObject messageObject) {
        this.context = context;
        this.messageObject = messageObject;
    }

    public void showDialog(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Equal ids mean this message was already acted on, so the method ends without
            // building anything.
            if(!messageObject.getMessageId().equals(SettingUtility.getStringMsgId(context))) {
                View vTitle = inflater.inflate(R.layout.dialog_title,null);
                TextView tvTitle = (TextView)vTitle.findViewById(R.id.tvTitleDialog);
                tvTitle.setText(messageObject.getTitle());
                builder.setCustomTitle(vTitle);
                final View vMain = inflater.inflate(R.layout.dialog_new_book, null);
                WebView webView = (WebView)vMain.findViewById(R.id.wvDialog);
                final CheckBox checkBox = (CheckBox) vMain.findViewById(R.id.cbDonotShowAgain);
                // The checkbox is hidden here, while RateAppDialog keeps it visible in the same
                // dialog_new_book layout.
                checkBox.setVisibility(View.GONE);
                webView.setVerticalScrollBarEnabled(false);
                //set view to builder
                builder.setView(vMain);
                // The view-now button is added only when the message has a non-empty path to open.
                if(messageObject.getPath()!=null && messageObject.getPath().length()>0) {
                    builder.setNegativeButton(R.string.static_view_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(context, ChapterActivity.class);
                            // Saving the id before starting ChapterActivity stops the check above
                            // from building this message again.
                            SettingUtility.setStringMsgId(context, messageObject.getMessageId());
                            i.putExtra("EXTRA_STRING_BOOK_NAME", messageObject.getBookName());
                            i.putExtra("EXTRA_STRING_PATH_BOOK", messageObject.getPath());
                            String strPackageName = messageObject.getLinkOffline().substring(messageObject.getLinkOffline().indexOf("=") + 1);
                            if (strPackageName.length() > 3) {
                                i.putExtra("EXTRA_STRING_BOOK_PACKAGE_ID", strPackageName);
                            }
                            context.startActivity(i);
                        }
                    });
                }
                if(messageObject.getLinkOffline()!=null && messageObject.getLinkOffline().length()>0) {
                    builder.setNeutralButton(R.string.static_download_offline, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SettingUtility.setStringMsgId(context, messageObject.getMessageId());
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageObject.getLinkOffline()));
                            context.startActivity(browserIntent);
                        }
                    });
                }
                // The id is saved here only when the checkbox is checked; otherwise the message is
                // offered again on the next call.
                builder.setPositiveButton(R.string.static_view_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        if (checkBox.isChecked()) {
                            SettingUtility.setStringMsgId(context, messageObject.getMessageId());
                        }
                    }
                });
                final Dialog dialog = builder.create();
                // requestWindowFeature has to come before the dialog is shown, and showing happens
                // later in onPageFinished.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // the dialog is shown only once the message page has loaded
                webView.loadUrl(messageObject.getLinkMessage());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        try {
                            // The loading frame is hidden just before the dialog appears over the
                            // loaded page. This runs after showDialog has returned, so it needs
                            // its own catch.
                            FrameLayout flLoadDialog = ((FrameLayout) vMain.findViewById(R.id.flLoadDialog));
                            flLoadDialog.setVisibility(View.GONE);
                            dialog.show();
                        }catch(Exception e2){
                            Log.e("DialogLog","Dialog Error");
                        }
                    }
                });
            }
        }catch (Exception e){
            Log.e("DialogLog","Dialog Error");
        }
    }
}
