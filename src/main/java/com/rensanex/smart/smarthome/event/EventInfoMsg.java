/*
 * Wraps a Linphone InfoMessage with a device id and a unit door number, and turns the message's
 * UTF-8 text into an InfoBean. getInfoMsg reads that text through getBaseStr and parses it with
 * Gson, returning null instead of throwing.
 */
package com.rensanex.smart.smarthome.event;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.business.linphone.bean.InfoBean;
import com.rensanex.smart.smarthome.util.StringUtil;

import org.linphone.core.InfoMessage;

public class EventInfoMsg {
	private String deviceId;
	private InfoMessage infoMessage;
	private String outDoorNum;  //单元门编号

	public EventInfoMsg() {

	}

	public EventInfoMsg(InfoMessage infoMessage) {
		this.infoMessage = infoMessage;
	}

	public void setInfoMessage(InfoMessage infoMessage) {
		this.infoMessage = infoMessage;
	}

	/**
	 * 获得推送基础字符串
	 */
	public String getBaseStr() {
		// With no message set, as after the no-argument constructor, the text is empty rather than
		// null.
		if (infoMessage == null) return "";
		return infoMessage.getContent().getUtf8Text();
	}

	public InfoBean getInfoMsg() {
		String baseStr = getBaseStr();
		// Text that StringUtil.isEmail accepts is never handed to Gson, and the caller gets null.
		if(StringUtil.isEmail(baseStr)){
			return null;
		}
		// Any parse failure, such as text that is not JSON shaped like InfoBean, is caught and
		// also yields null, so callers must null-check the result.
		try {
			return new Gson().fromJson(baseStr, InfoBean.class);
		} catch (Exception e) {
			return null;
		}
	}


	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getOutDoorNum() {
		return outDoorNum;
	}

	public void setOutDoorNum(String outDoorNum) {
		this.outDoorNum = outDoorNum;
	}
}
