/*
 * Wraps a Facebook SDK object to log in, fetch the user id, log out, post a link to the user's
 * feed and open an app-request dialog. Login is a chain: authorize runs with LoginDialogListener,
 * which on success starts DoRequestUserId in the background. That task's result reaches
 * UserIdRequestListener through onRequestUserIdFinished, and only then is the caller told whether
 * login succeeded. Logout and feed posts also run as AsyncTasks and report back on the UI thread.
 * Pending callbacks live in single fields, so a newer call replaces an older caller's listener.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.normerio.twoballgameone.R;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.facebook.widget.WebDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookService {

	public static String facebookAppId;
	/**
	 * Static, so each new FacebookService replaces the context that every instance uses for logout
	 * and for the post text in publishMessage.
	 */
	static Context context;
	final String facebookDebugTag = "FACEBOOK CONNECT";
    public final int facebookLoginActivityCode = 123;

    final String[] facebookPermissions = new String[] { "email", "publish_actions", "user_location", "user_birthday" }; 
    AsyncFacebookRunner facebookAsyncRunner;
    public Facebook facebook;
    String userId;
    
    // Transient variables for facebook callbacks
    FacebookLoginListener loginListener;
    /**
     * Each of these listener slots holds one pending callback. A new call overwrites it, and it is
     * set back to null once its result is delivered, so a listener hears at most one result.
     */
    FacebookLogoutListener logoutListener;
    FacebookUserIdRequestListener userIdListener;

    /**
     * Holds the invite dialog while it is open. Its completion callback sets it back to null.
     */
    public WebDialog mDialog;
    ////////////////////////////////
    // User Information Variables //
    ////////////////////////////////
    
    Bitmap profileImage;
    String email;
	String username;
	String country;
	String dob;
	String gender;
	String fullName;
    
    public interface FacebookLoginListener {
        void onFacebookLoginSucceeded(String userId);
        void onFacebookLoginCancelled();
        void onFacebookLoginFailed();
    }
    
    public interface FacebookLogoutListener {
        void onFacebookLogoutSucceeded();
        void onFacebookLogoutFailed();
    }
    
    public interface FacebookUserIdRequestListener {
        void onFacebookUserIdReceived(String userId);
    }
    
    public interface FacebookRequestResultListener {
        void onRequestFinished(boolean success);
    }
    
    public interface OnErrorListener {
		void onException(Throwable e);
		void onFail(String reason);
	}
	
    public interface OnActionListener extends OnErrorListener {
		void onThinking();
	}

	public interface OnInviteListener extends OnErrorListener {
		void onComplete(List<String> friendIds, String requestId);
		void onCancel();
	}
	
	public FacebookService(Context appContext){
	    context = appContext;
	    facebookAppId = "YOUR_FACEBOOK_APP_ID";
		userId = "";
		loginListener = null;
	    logoutListener = null;
	    userIdListener = null;
		
		// Every login, request and logout in this class goes through this one Facebook object.
		facebook = new Facebook(facebookAppId);
		facebookAsyncRunner = new AsyncFacebookRunner(facebook);
	}
	
    /**
     * Calling login again before the chain ends replaces the stored listener, so only the latest
     * caller hears the result.
     */
    public void login(Activity context, FacebookLoginListener listener) {
        loginListener = listener;
        facebook.authorize(context, facebookPermissions, -1, 
                           new LoginDialogListener());
    }

	private static void logError(String message, Throwable e){
	
	}
	/**
	 * Opens the app request dialog with the given message.
	 * The user must be logged in first, otherwise the listener's onFail is called.
	 */
	

	public void invite(Activity context, String message, OnInviteListener listener ){
		// Invites need a valid session. Otherwise the listener's onFail gets the error text looked
		// up for the login case, and no dialog opens.
		if(this.isLoggedIn()) {
			Bundle parameters=new Bundle();
			parameters.putString("message", message);
			
			openInviteDialog(context, parameters, listener);
		}else{
			String error = Errors.getError(Errors.ErrorMsg.LOGIN);
			logError(error, null);
			listener.onFail(error);
		}
	}

	public static String GetFromJsonObjectString(JSONObject ob, String s) throws JSONException
	{
		// Returns "" both when the key is missing and when it holds JSON null, so callers can test
		// the length instead of handling a missing value. For example, {"id":null} gives "".
		return ob.has(s) && !ob.isNull(s) ? ob.getString(s) : "";
	}

	private void openInviteDialog(Activity context, 
			Bundle params, 
			final OnInviteListener listener) {
        mDialog = new WebDialog.RequestsDialogBuilder(context, facebook.getSession(), 
                params)
                    .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                        @Override
                        public void onComplete(Bundle values, FacebookException error) { 
                            // A cancelled dialog is reported as onCancel, and any other error goes
                            // to onException.
                            if (error != null) {
                              if (error instanceof FacebookOperationCanceledException) {
                                listener.onCancel();
                              } else if(listener != null) {              
                                listener.onException(error);
                              }
                            } else {
                                final Object requestId = values.get("request");
                                // A result without a request key counts as a cancel, so onComplete
                                // is only reported together with a request id.
                                if (requestId == null) {
                                  listener.onCancel();
                                } else {
                                  List<String> invitedFriends = fetchInvitedFriends(values);
                                  listener.onComplete(invitedFriends, requestId.toString());
                                }
                            }
                            // Cleared after every outcome, so mDialog does not keep a finished
                            // dialog.
                            mDialog = null;
                        }

                    })
                    .build();
        // The fullscreen flag is set on the window before show, so the dialog opens fullscreen.
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();

	}

	private static List<String> fetchInvitedFriends(Bundle values) {
		List<String> invitedFriends = new ArrayList<String>();
		// Assumes the bundle holds the request key plus one to[i] key per friend, so size minus
		// one gives the friend count. Example: request, to[0] and to[1] give size 3, so indices 0
		// and 1 are read and two ids are returned. A missing index is skipped, and a bundle
		// holding only request gives an empty list.
		int numOfFriends = values.size() - 1;
		if(numOfFriends > 0) {
			for(int i = 0; i < numOfFriends; i++){
				String id = values.getString(String.format(Locale.US, "to[%d]", i));
				if(id != null) {
					invitedFriends.add(id);
				}	
			}
		}
		return invitedFriends;
	}

	private class LoginDialogListener implements Facebook.DialogListener {

        @Override
        public void onComplete(Bundle values) {
            // A completed login dialog is not yet reported. The login listener is answered later
            // by UserIdRequestListener, once the id fetch ends.
            requestUserId(new UserIdRequestListener());
        }

        @Override
        public void onCancel() {
            if (loginListener != null) {
                loginListener.onFacebookLoginCancelled();
            }
            // Cleared after each outcome so a later callback cannot reach this login's listener
            // again.
            loginListener = null;
        }

        @Override
        public void onFacebookError(FacebookError fError) {
            if (loginListener != null) {
                loginListener.onFacebookLoginFailed();
            }
            loginListener = null;
        }

        @Override
        public void onError(DialogError error) {
            if (loginListener != null) {
                loginListener.onFacebookLoginFailed();
            }
            loginListener = null;
        }
    }
    
    private class UserIdRequestListener implements FacebookUserIdRequestListener {

        @Override
        public void onFacebookUserIdReceived(String finalUserId) {
            // If the id request failed, this is "" and the login is reported as failed.
            userId = finalUserId;
            if (loginListener != null) {
                if (finalUserId.length() > 0) {
                    loginListener.onFacebookLoginSucceeded(finalUserId);
                } else {
                    loginListener.onFacebookLoginFailed();
                }
            }
            loginListener = null;
        }
        
    }

	public boolean isLoggedIn(){
		return facebook.isSessionValid();
	}
	
	public String getAppId(){
		return facebook.getAppId();
	}
	
	public String getAccessToken(){
		return facebook.getAccessToken();
	}
	
	public String getUserId() {
        return userId;
    }

	public String getEmail() {
		return email;
	}

	public String getUsername() {
		return username;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getFullName() {
		return fullName;
	}

	public void setFullName(String name) {
		this.fullName = name;
	}
	
	public String getCountry() {
		return country;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}
	
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public Bitmap getProfileImage() {
		return profileImage;
	}
	
	//////////////////////////////////////////
    //           Asynchronous Tasks         //
    //////////////////////////////////////////
    
    private class DoLogout extends AsyncTask<Object, Void, Boolean> {
        /**
         * Runs off the UI thread. A null Facebook object or an I/O failure during logout ends as
         * false.
         */
        protected Boolean doInBackground(Object... values) {
            Facebook curFacebook;
            try {
                curFacebook = (Facebook)values[0];
                if (curFacebook == null) {
                    return false;
                }
                
                curFacebook.logout(context);
               return true;
            } catch (MalformedURLException e) {
                e.printStackTrace();  
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Runs on the UI thread after doInBackground. The listener is answered here and then
         * released, even if it was null.
         */
        protected void onPostExecute(Boolean success) {
            if (logoutListener != null) {
                if (success) {
                    logoutListener.onFacebookLogoutSucceeded();
                } else {
                    logoutListener.onFacebookLogoutFailed();
                }
            }
            logoutListener = null;
        }
    }
    
    private class DoRequestUserId extends AsyncTask<Object, Void, String> {
        protected String doInBackground(Object... values) {
            Facebook curFacebook;
            JSONObject metadata;
            
            // values[0] is the Facebook object passed by requestUserId. A null object, any caught
            // error or a response without an id all end as "", which the login chain treats as
            // failure.
            curFacebook = (Facebook)values[0];
            if (curFacebook == null) {
                return "";
            }

            String userid = "";
              try {
                  metadata = Util.parseJson(curFacebook.request("me"));
                  userid = metadata.getString("id");
              } catch (MalformedURLException e) {
                  e.printStackTrace();
              } catch (IOException e) {
                  e.printStackTrace();
              } catch (FacebookError e) {
                e.printStackTrace();
              } catch (JSONException e) {
                e.printStackTrace();
              }
              return userid;

        }

        protected void onPostExecute(String result) {
            onRequestUserIdFinished(result);
        }
    }
    
    /**
     * Hands the id to the listener stored by requestUserId and empties the slot. With no listener
     * stored, the result is dropped.
     */
    protected void onRequestUserIdFinished(String result) {
        if (userIdListener != null) {
            userIdListener.onFacebookUserIdReceived(result);
        }
        userIdListener = null;
    }

    public void logout(FacebookLogoutListener listener) {
        logoutListener = listener;
        
        // The Facebook object goes in as the task's parameter and is read back as values[0].
        new DoLogout().execute(facebook);
    }
    
    public void requestUserId(FacebookUserIdRequestListener listener) {
        userIdListener = listener;

        new DoRequestUserId().execute(facebook);
    }
    
    private class DoFacebookRequest extends AsyncTask<Object, Void, Boolean> {
        /**
         * Unlike the shared listener slots, each request keeps its own listener, so overlapping
         * posts do not replace each other's callbacks.
         */
        FacebookRequestResultListener listener;
        
        public DoFacebookRequest(FacebookRequestResultListener initialListener) {
            listener = initialListener;
        }
        
        protected Boolean doInBackground(Object... values) {
            Facebook fb;
            Bundle params;

            fb = (Facebook)values[0];
            params = (Bundle)values[1];
            // Both the Facebook object and the params bundle are required. Without a valid session
            // nothing is sent and the result is false.
            if (fb == null || params == null) {
                return false;
            }
            
            if (fb.isSessionValid()) {
                try {
                    // Posts to the user's feed. Any I/O or JSON failure below falls through to the
                    // final return false.
                    String response = fb.request("/me/feed", params, "POST");
                    try {                        
                        JSONObject responseObj = new JSONObject(response);
                        String postId = GetFromJsonObjectString(responseObj, "id");
                        // GetFromJsonObjectString gives "" when the answer has no id, as an
                        // error answer does.
                        return (postId.length() > 0);
                    } catch (JSONException e) {
                    }
                } catch (FileNotFoundException e) {
                } catch (MalformedURLException e) {
                } catch (IOException e) {
                }
            }
            
            return false;
        }
        
        protected void onPostExecute(Boolean result) {
            if (listener != null) {
                listener.onRequestFinished(result);
            }
        }
    }
    
    public void publishMessage(String link, String title, FacebookRequestResultListener listener) {
        Bundle params = new Bundle();
        // The title is posted as the link's name. The post text comes from a string resource
        // through the static context.
        params.putString("link", link);
        params.putString("name", title);
        params.putString("message", context.getString(R.string.facebook_share));
        
        // The listener receives true only when the response to the post carried a non-empty id.
        new DoFacebookRequest(listener).execute(facebook, params);
    }

}
