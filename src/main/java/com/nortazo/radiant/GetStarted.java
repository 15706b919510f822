/*
 * Screen where the user picks a country and enters a mobile number that will receive a
 * verification code. onCreate wires the spinner, the next button and a network check to helper
 * listener classes that receive this activity. showNumberConfirmDialog asks the user to confirm
 * the number, and writeConfigFile stores one value in a private file whose path is fixed in
 * onCreate.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortazo.api.ConfigFile;
import com.nortazo.util.NetworkChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class GetStarted extends Activity{

Spinner countrySpinner;
private Button nextButton;
EditText mobileNumberEdit;
String countryCode="";
String countryName="";
String mobileNumber="";
int selectedIndex=0;
private	File configFile=null;	

@Override
protected void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.get_started);
	getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	// The file lives in the app's internal files directory, and writeConfigFile relies on this
	// path having been set here first.
	configFile=new File(this.getFilesDir().getAbsolutePath()+File.separator, ConfigFile.CONFIG_FILE.getFileName());
	
	countrySpinner=(Spinner)findViewById(R.id.countrycdId);
	nextButton=(Button) findViewById(R.id.nextBtn);
	mobileNumberEdit=(EditText)findViewById(R.id.mNoEdittext);
	
	
	// Preselects the item at index 93 and records its label, so countryName is set even if the
	// user never touches the spinner; the adapter must hold at least 94 items.
	countrySpinner.setSelection(93);
	countryName=countrySpinner.getItemAtPosition(93).toString();
	
//handling spinner's click
countrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this));
	//	handling button's click
	nextButton.setOnClickListener(new SendPinClickListener(this));
	
	//network connection check
	 NetworkChecker nc=new NetworkChecker(this);
		if(!nc.isConnected()){
		 	showMessageDialog("  Network","No Network Connection");
				}	 
}


/*---show an alert dialog----*/	 
 public void showMessageDialog(String title,String message){
	 AlertDialog.Builder alertbox=new AlertDialog.Builder(this);
		alertbox.setTitle(title);
		alertbox.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Ok", new AlertOkListener(this));
		AlertDialog alert=alertbox.create();
		alert.show();
					
}

 public void showNumberConfirmDialog(){
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.num_popup);
		
		dialog.getWindow().getAttributes().windowAnimations=R.style.dialog_animation1;		
	 		
	 	ImageButton editButton = (ImageButton) dialog.findViewById(R.id.editBtn);
	 	ImageButton continueButton = (ImageButton) dialog.findViewById(R.id.yesBtn);
	 	TextView nTv=(TextView)dialog.findViewById(R.id.numTv);
	 	// Reads countryCode and mobileNumber as they are at call time, so both must be filled
	 	// before the dialog is shown.
	 	nTv.setText("Is this your correct number ?\n\n"+countryCode+" "+mobileNumber+"\n\nYou will receive verification code on your number");
	
		continueButton.setOnClickListener(new PinConfirmClickListener(this,dialog));
		editButton.setOnClickListener(new DialogCancelListener(this,dialog));	
		dialog.show();
		
	}

	/*
	writes the given value to the config file
	*/
	public boolean writeConfigFile(final String email) {
		boolean flag = true;
		FileOutputStream fos=null;
		PrintWriter pw=null;
		try{
			// Opening without append truncates the file, so it always holds only the latest value
			// on a single line.
			fos = new FileOutputStream(configFile);
			pw=new PrintWriter(fos, true);
			pw.println(email);
		}catch(Exception e){
			e.printStackTrace();
			flag=false;
		}finally{
			// Closing the PrintWriter also closes the stream beneath it; the stream is closed
			// directly only when the writer was never created.
			if(pw!=null){
				pw.close();
			}else if(fos!=null){
				try{
					fos.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		// false means the write failed, for example when the file could not be opened.
		return flag;
	}	
 
 
}
