/*
 * Holds a user-profile response. The model wraps one JsonRootBean under data, which carries the
 * profile strings and a nested UserCard with card balance and status strings. Each value is a
 * plain String with a getter and setter and no checks, so any field that was never set reads as
 * null, and so does the card itself until setUserCard is called.
 */
package com.syderia.rec.modular.mine.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;

public class UserInfoModel extends BaseModel implements Serializable {
	/**
	 * Null until setData is called, so callers must check it before reading profile fields.
	 */
	private JsonRootBean data;

	public JsonRootBean getData() {
		return data;
	}

	public void setData(JsonRootBean data) {
		this.data = data;
	}

	/**
	 * Static nested, so a UserCard can be created and serialized without an enclosing
	 * UserInfoModel instance.
	 */
	public static class UserCard implements Serializable{
		/**
		 * Balance and lockBalance are kept as strings, so any arithmetic needs the caller to parse
		 * them first, and a null or non-numeric value fails at that parse rather than here.
		 */
		private String balance;
		private String code;
		private String codeOnCard;
		private String createdBy;
		private String customerId;
		private String id;
		private String lastModifiedBy;
		private String lockBalance;
		private String serial;
		private String status;
		private String userCardProductId;

		public String getBalance(){
			return balance;
		}
		public String getCode(){
			return code;
		}
		public String getCodeOnCard(){
			return codeOnCard;
		}
		public String getCreatedBy(){
			return createdBy;
		}
		public String getCustomerId(){
			return customerId;
		}
		public String getId(){
			return id;
		}
		public String getLastModifiedBy(){
			return lastModifiedBy;
		}
		public String getLockBalance(){
			return lockBalance;
		}
		public String getSerial(){
			return serial;
		}
		public String getStatus(){
			return status;
		}
		public String getUserCardProductId(){
			return userCardProductId;
		}
		public void setBalance(String balance){
			this.balance = balance;
		}
		public void setCode(String code){
			this.code = code;
		}
		public void setCodeOnCard(String codeOnCard){
			this.codeOnCard = codeOnCard;
		}
		public void setCreatedBy(String createdBy){
			this.createdBy = createdBy;
		}
		public void setCustomerId(String customerId){
			this.customerId = customerId;
		}
		public void setId(String id){
			this.id = id;
		}
		public void setLastModifiedBy(String lastModifiedBy){
			this.lastModifiedBy = lastModifiedBy;
		}
		public void setLockBalance(String lockBalance){
			this.lockBalance = lockBalance;
		}
		public void setSerial(String serial){
			this.serial = serial;
		}
		public void setStatus(String status){
			this.status = status;
		}
		public void setUserCardProductId(String userCardProductId){
			this.userCardProductId = userCardProductId;
		}
	}


	/**
	 * Also static, so it serializes on its own; its userCard field must hold a Serializable value,
	 * which UserCard is.
	 */
	public static class JsonRootBean implements Serializable {
		private String avatar;
		private String eCustomerId;
		private String gender;
		private String id;
		private String mobile;
		private String name;


		public String getAvatar() {
			return avatar;
		}

		/**
		 * The getter and setter names capitalise the first letter of eCustomerId, so the accessor
		 * names differ from the field name.
		 */
		public String getECustomerId() {
			return eCustomerId;
		}

		public String getGender() {
			return gender;
		}

		public String getId() {
			return id;
		}

		public String getMobile() {
			return mobile;
		}

		public String getName() {
			return name;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setECustomerId(String eCustomerId) {
			this.eCustomerId = eCustomerId;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setName(String name) {
			this.name = name;
		}

		public UserCard getUserCard() {
			return userCard;
		}

		public void setUserCard(UserCard userCard) {
			this.userCard = userCard;
		}

		/**
		 * Declared after its accessors; field order has no effect on behaviour, and the value
		 * stays null until setUserCard is called.
		 */
		private UserCard userCard;
	}

}
