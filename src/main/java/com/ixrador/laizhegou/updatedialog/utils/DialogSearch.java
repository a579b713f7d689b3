/*
 * Shows a goods search result in a dialog: content text, an optional price and an optional image
 * loaded with Glide, plus a submit button and a close icon. Constructors and builder-style setters
 * capture the values, and initView pushes them into the views when onCreate runs as the dialog is
 * first shown. A tap on the submit view reports confirm=true to the OnCloseListener without
 * closing the dialog, while the close icon only dismisses it. The listener can be supplied only
 * through the six-argument constructor.
 */
package com.ixrador.laizhegou.updatedialog.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;

public class DialogSearch extends Dialog implements View.OnClickListener {

    private String positiveName;
    private TextView submitTxt;
    private Context mContext;
    private String negativeName;
    private String content;
    private String url;
    private TextView contentTxt;
    private OnCloseListener listener;
    private ImageView pic;
    private String price;
    private ImageView iv_dialog_search_close;
    private TextView tv_search_goods_price;

    public DialogSearch(Context context) {
        super(context);
        this.mContext=context;
    }


    public DialogSearch(Context context, int themeResId,String content) {
        super(context, themeResId);
        this.mContext=context;
        this.content=content;
    }



    protected DialogSearch(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext=context;
    }

    /**
     * contentTxt is assigned only in initView, so this must be called after the dialog has been
     * created; the text is also kept for initView.
     */
    public DialogSearch setContent(String content) {

        this.content = content;
        contentTxt.setText(content);
        return this;
    }

    /**
     * Only stores the URL, which is loaded when initView runs, so calling this after the dialog
     * has been created changes nothing on screen.
     */
    public DialogSearch setImage(String url) {


        this.url=url;
        return this;
    }



    public DialogSearch setPositiveButton(String name) {

        this.positiveName=name;
        return this;
    }

    public DialogSearch setNegativeButton(String name) {

        this.negativeName=name;
        return this;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_search_goods);
        // Outside taps don't cancel, so the user leaves through the close icon, the submit
        // listener or the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt= (TextView) findViewById(R.id.tv_search_content);
        submitTxt= (TextView) findViewById(R.id.tv_sub);
        tv_search_goods_price= (TextView) findViewById(R.id.tv_search_goods_price);
        pic= (ImageView) findViewById(R.id.iv_search_pic);
        iv_dialog_search_close= (ImageView) findViewById(R.id.iv_dialog_search_close);

        submitTxt.setOnClickListener(this);
        iv_dialog_search_close.setOnClickListener(this);
        // Glide runs only for a non-empty URL; with none, the image view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(pic);
        }

        contentTxt.setText(content);
        // With a null price the view keeps its layout text; otherwise the price is shown with the
        // ￥ sign in front.
        if (price != null) {
            tv_search_goods_price.setText("￥"+price);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sub:

                // Submit leaves the dialog open; closing it is up to the listener, which receives
                // this dialog for that purpose.
                if(listener!=null){
                    listener.onClick(this,true);
                }
                break;
            case R.id.cancel:
                if(listener!=null){
                    listener.onClick(this,false);
                }
                dismiss();
                break;
            // The close icon dismisses without notifying the listener.
            case R.id.iv_dialog_search_close:

                dismiss();

                break;

        }
    }
    /**
     * confirm is true for the submit view and false for the cancel id.
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }


    /**
     * The only constructor that sets price and listener; themeResId chooses the dialog style.
     */
    public DialogSearch(Context context, int themeResId, String content, String price, String url,OnCloseListener listener) {
        super(context, themeResId);
        this.mContext=context;
        this.url=url;
        this.content=content;
        this.price=price;
        this.listener=listener;
    }
}
