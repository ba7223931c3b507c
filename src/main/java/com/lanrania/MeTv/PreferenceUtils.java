/*
 * Stores account fields as strings in a private shared-preferences file. Each setter writes one
 * key with an immediate commit, and each getter returns "none" when its key is absent.
 */
package com.lanrania.MeTv;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PreferenceUtils
{
		
	/**
	 * The field is static, so every instance shares one SharedPreferences, which each constructor
	 * assigns again.
	 */
	public static SharedPreferences pref;
	public PreferenceUtils(Context context)
	{
		pref = context.getSharedPreferences("AinaTv",Context.MODE_PRIVATE);
	}
	
	public void setMobileNo(String mobileNo)
	{
		pref.edit().putString("MobileNo",mobileNo).commit();
	}
	public String getMobileNo()
	{
		return pref.getString("MobileNo", "none");
	}
	
	/**
	 * Keeps only the password's SHA-256 digest, in hex, so the file never holds the password itself.
	 */
	public void setPassword(String password) 
	{
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
			// BigInteger with signum 1 reads the digest as unsigned. %064x pads to the 64 hex
			// digits of 32 bytes, so a digest whose first byte is 0 keeps its leading zeros.
			pref.edit().putString("Password",String.format("%064x", new BigInteger(1, digest))).commit();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
	/**
	 * Returns the digest that setPassword stored.
	 */
	public String getPassword()
	{
		return pref.getString("Password", "none");
	}
	public void setStatus(String status)
	{
		pref.edit().putString("Status",status).commit();
	}
	public String getStatus()
	{
		return pref.getString("Status", "none");
	}
	public void setScheduleid(String scheduleid)
	{
		// The schedule id is kept under the key "Id".
		pref.edit().putString("Id",scheduleid).commit();
	}
	public String getScheduleid()
	{
		return pref.getString("Id", "none");
	}
	
	public String setEmailId(String emailId)
	{
		pref.edit().putString("EmailId",emailId).commit();
		// Always returns null after the write.
		return null;
	}
	public String getEmailId() {
		return pref.getString("EmailId", "none");
	}
	
		
	public void remove_data()
	{
		// Each removal commits on its own; EmailId and Id are left in place.
		pref.edit().remove("MobileNo").commit();
		pref.edit().remove("UserName").commit();
		pref.edit().remove("Password").commit();
		pref.edit().remove("Status").commit();		
	}
}
