/*
 * Static helpers that create, update and dismiss a ProgressDialog. The show overloads catch any
 * exception and return null in that case, so callers must check the result.
 */
package com.jaldetix.xh;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtils
{
	public static void dismiss(ProgressDialog progressDlg)
	{
		// Dismisses only a dialog that is showing and still has a window; any exception from
		// dismiss is printed and ignored.
		if (progressDlg!=null && progressDlg.isShowing() && progressDlg.getWindow()!=null)
		{
			try {
				progressDlg.dismiss();
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each null argument leaves the matching dialog property unchanged, and a null dialog does
	 * nothing.
	 */
	public static void setText(ProgressDialog progressDlg, String title, String mess, android.content.DialogInterface.OnCancelListener onCancelListener)
	{
		if (progressDlg!=null)
		{
			if (onCancelListener != null)
			{
				progressDlg.setOnCancelListener(onCancelListener);
			}

			if (title!=null)
			{
				progressDlg.setTitle(title);
			}

			if (mess!=null)
			{
				progressDlg.setMessage(mess);
			}
		}        
	}

	public static ProgressDialog show(Context ctx, int title, int mess, android.content.DialogInterface.OnCancelListener onCancelListener)
	{
		ProgressDialog progressDlg = null;
		try {
			progressDlg = new ProgressDialog(ctx);
			// A title of 0 means no title; mess is always resolved, so it must be a valid resource
			// id.
			if (title != 0)
			{
				progressDlg.setTitle(title);
			}

			progressDlg.setMessage(ctx.getText(mess));
			progressDlg.setCancelable(true);	

			progressDlg.setOnCancelListener(onCancelListener);

			progressDlg.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Returns null even when the dialog was built but a later step threw.
			progressDlg = null;
		}

		return progressDlg;
	}

	public static ProgressDialog show(Context ctx, String title, String mess)
	{
		ProgressDialog progressDlg = null;
		try {
			progressDlg = new ProgressDialog(ctx);
			if (title != null)
			{
				progressDlg.setTitle(title);
			}

			progressDlg.setMessage(mess);
			progressDlg.setCancelable(true);	

			progressDlg.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			progressDlg = null;
		}

		return progressDlg;
	}
}
