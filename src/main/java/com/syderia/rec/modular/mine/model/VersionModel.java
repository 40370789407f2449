/*
 * Wraps one Data object holding a platform string, a version string and an integer flag for a
 * delete-user button.
 */
package com.syderia.rec.modular.mine.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;

public class VersionModel extends BaseModel implements Serializable {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so each Data instance needs an enclosing VersionModel and is
	 * serialized together with it.
	 */
	public class Data implements Serializable {

		private String platform;
		/**
		 * An int, so an unset value reads as 0.
		 */
		private int showDeleteUserBtn;
		private String version;

		public String getPlatform() {
			return platform;
		}

		public int getShowDeleteUserBtn() {
			return showDeleteUserBtn;
		}

		public String getVersion() {
			return version;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setShowDeleteUserBtn(int showDeleteUserBtn) {
			this.showDeleteUserBtn = showDeleteUserBtn;
		}

		public void setVersion(String version) {
			this.version = version;
		}
	}
}
