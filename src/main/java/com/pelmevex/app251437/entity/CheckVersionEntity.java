/*
 * Holds an int ret code, a text string and a nested DataEntity carrying four strings: version
 * code, version name, url and content. It has no logic beyond field access, so any parsing or
 * comparison of the version values is left to the caller.
 */
package com.pelmevex.app251437.entity;

public class CheckVersionEntity {

	private int ret;
	private String text;

	private DataEntity data;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public int getRet() {
		return ret;
	}

	public String getText() {
		return text;
	}

	public DataEntity getData() {
		return data;
	}

	/**
	 * Every field here is a String, including version_code, so a caller that compares versions as
	 * numbers has to parse them first.
	 */
	public static class DataEntity {
		private String version_code;
		private String version_name;
		private String url;
		private String content;

		public void setVersion_code(String version_code) {
			this.version_code = version_code;
		}

		public void setVersion_name(String version_name) {
			this.version_name = version_name;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getVersion_code() {
			return version_code;
		}

		public String getVersion_name() {
			return version_name;
		}

		public String getUrl() {
			return url;
		}

		public String getContent() {
			return content;
		}
	}
}
