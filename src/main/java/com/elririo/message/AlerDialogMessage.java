/*
 * Builds a custom dialog with a title, a message and up to three buttons from the
 * alert_message_activity layout. Callers store texts and click listeners through the setters, and
 * onCreate then copies them into the layout's views. The setters therefore only take effect when
 * called before the dialog is first created.
 */
package com.elririo.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.normerio.twoballgameone.R;

/**
 * Each dialog keeps its own texts and listeners, set before it is shown.
 */
public class AlerDialogMessage extends Dialog {

	/**
	 * A non-null listener is the only thing that makes its button and paired view visible. The
	 * button's text is set whether or not a listener exists.
	 */
	private View.OnClickListener centerListener; 
	private View.OnClickListener leftListener; 
	private View.OnClickListener rightListener; 
	private String titleText; 
	private String messageText; 
	private String centerButtonText; 
	private String leftButtonText; 
	private String rightButtonText; 
	
	public AlerDialogMessage(Context context) {		
		super(context);
		
		
		 // A transparent window background, so only the layout's own background is visible
		 // around the content.
		 getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_message_activity);
		// The show methods read the fields only here. Changing a text or listener after the dialog
		// has been created does not update the views.
		showCenterButton();
		showleftButton();
		showRightButton();
		showTitleText();
		showMessageText();
	}
	
	protected void showCenterButton(){
		Button centerButton = findViewById(R.id.dialog_center_button);
		View viewCenter = findViewById(R.id.dialog_view_center);
		if (centerListener != null){
			viewCenter.setVisibility(View.VISIBLE);
			centerButton.setVisibility(View.VISIBLE);
		}
	  centerButton.setText(centerButtonText);
	  centerButton.setOnClickListener(centerListener);
	}
	
	protected void showleftButton(){
		Button leftButton = findViewById(R.id.dialog_left_button);
		View viewLeft = findViewById(R.id.dialog_view_left);
		if (leftListener != null){
			leftButton.setVisibility(View.VISIBLE);
			viewLeft.setVisibility(View.VISIBLE);
		}
	  leftButton.setText(leftButtonText);
	  leftButton.setOnClickListener(leftListener);
	}
	
	protected void showRightButton(){
		 Button rightButton = findViewById(R.id.dialog_right_button);
		 View viewRight = findViewById(R.id.dialog_view_right);
		 if (rightListener != null){
			 rightButton.setVisibility(View.VISIBLE);
			 viewRight.setVisibility(View.VISIBLE);
		 }
		 rightButton.setText(rightButtonText);	 
		 rightButton.setOnClickListener(rightListener);
	}
	
	protected void showTitleText(){
		// A null or empty title leaves the layout's own title text in place rather than blanking
		// it. The message below follows the same rule.
		if(titleText!=null && !titleText.equals("")){
			TextView title = findViewById(R.id.dialog_title);
			title.setText(titleText);
		}	
	}
	protected void showMessageText(){
		 if(messageText!=null && !messageText.equals("")) {
			TextView message = findViewById(R.id.dialog_message);
			message.setText(messageText);
		}
	}
	
	public void setCenterButton(String text,View.OnClickListener listener) {
		centerButtonText = text;
		centerListener = listener;
	}
	
	public void setLeftButton(String text, View.OnClickListener listener) {
		leftButtonText = text;
		leftListener = listener;
	}
	
	public void setRightButton(String text, View.OnClickListener listener) {
		rightButtonText = text;
		rightListener = listener;
	}
	
	  /**
	   * This String overload only stores the text for onCreate and does not set the window title,
	   * which onCreate removes anyway.
	   */
	  public void setTitle(String title) {
	    this.titleText = title;
	  }
	  public void setMessage(String message) {
		  this.messageText = message;
	    }
	 
}
