/*
 * Serializable description of one notification and its schedule, used by NotificationUtil when
 * posting, saving and restoring alarms. to and toBytes write the object with Java serialization.
 * to then turns the bytes into a String with a charset chosen through StringDecryptor, and from
 * reads such a string back. The object comes back only if that charset maps every byte value back
 * unchanged.
 */
package com.calratec.sdk.notify;

import android.app.Activity;

import com.solbevio.onet.toutiao.StringDecryptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyObject implements Serializable
{
	public String title;//标题
	public String content;//内容
	public String param;//提供给通知业务逻辑参数
	public Class<? extends Activity> activityClass;//点通知要启动的Activity类
	/**
	 * Also serves as notification id, PendingIntent request code, alarm id and, when restoring,
	 * the map key.
	 */
	public Integer type;//定时类型，每个定时都不能一样
	public Long firstTime;//如果非空，则按firstTime定时
	public List<Long> times = new ArrayList<Long>();//如果size>0，则按时间数组定时
	public int icon;//显示在通知右侧的图标(R.drawable.xxx)
	public String subText;//消息内容扩展，null等于空
	public Boolean ifRepreat;//是否循环定时，true是循环，false不是循环
	public String[] aryTitle;//标题随机数
	public String[] aryContent;//内容随机数

	/**
	 * 把当前对象转化为String
	 */
	public static String to(NotifyObject notifyObject) throws IOException
	{
		String res = null;
		// 序列化
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		// Every field type, the Class in activityClass included, is serializable, so writeObject
		// keeps them all.
		oos.writeObject(notifyObject);
		oos.close();
		byte[] bytes = baos.toByteArray();
		res = new String(bytes, StringDecryptor.decrypt(""));
		baos.close();
		return res;
	}

	/**
	 * 把当前对象转化为byte[]
	 */
	public static byte[] toBytes(NotifyObject notifyObject) throws IOException
	{
		byte[] bytes = null;
		// 序列化
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(notifyObject);
		oos.close();
		bytes = baos.toByteArray();
		baos.close();
		return bytes;
	}

	/**
	 * 把字符串转化为对象
	 */
	public static NotifyObject from(String objStr) throws IOException, ClassNotFoundException
	{
		// 反序列化
		ByteArrayInputStream bais = new ByteArrayInputStream(objStr.getBytes(StringDecryptor.decrypt("")));
		ObjectInputStream ois = new ObjectInputStream(bais);
		NotifyObject notifyObject = (NotifyObject) ois.readObject();
		ois.close();
		bais.close();
		return notifyObject;
	}
}
