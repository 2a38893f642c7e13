/*
 * Holds one user's profile and writes it to, or reads it from, ClbRms storage. The numeric fields
 * are never kept in plain form: setters pack each value with ClbUtil using Applet.testValue, and
 * getters unpack it. SaveData and LoadData move the packed values unchanged. Strings are stored as
 * a short byte length followed by their bytes, and LoadData must read fields in exactly the order
 * SaveData writes them.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;

public class UserData {
   // Numeric fields are stored packed with the Applet.testValue cipher
   private byte deviceType;
   private short version;
   private long regInitDate;
   private long loginLast;
   private long logoutLast;
   private long uniqueNum;
   public String id;
   public String nickName;
   public String pushId;
   public String lang;

   public void initialize() {
      // Going through the setters stores the zeros in packed form, and the empty strings keep
      // SaveData from calling getBytes on null.
      this.SetDeviceType((byte)0);
      this.SetVersion((short)0);
      this.SetRegInitDate(0L);
      this.SetLoginLast(0L);
      this.SetLogoutLast(0L);
      this.SetUniqueNum(0L);
      this.id = "";
      this.nickName = "";
      this.pushId = "";
      this.lang = "";
   }

   public int SaveData() {
      // Packed values are written unchanged, so the stored record holds the packed form and
      // LoadData needs no repacking.
      ClbRms.writeByte(this.deviceType);
      ClbRms.writeShort(this.version);
      ClbRms.writeLong(this.regInitDate);
      ClbRms.writeLong(this.loginLast);
      ClbRms.writeLong(this.logoutLast);
      ClbRms.writeLong(this.uniqueNum);
      // getBytes here and new String in LoadData both use the platform default charset, so text
      // round-trips only when saving and loading run under the same charset.
      byte[] id_str = this.id.getBytes();
      // A short length prefix comes before each string's bytes. For example, a 4-byte id writes 4
      // and then the 4 bytes, and LoadData uses that 4 as its array size.
      ClbRms.writeShort(id_str.length);
      ClbRms.writeByteArray(id_str, 0, id_str.length);
      byte[] nick_str = this.nickName.getBytes();
      ClbRms.writeShort(nick_str.length);
      ClbRms.writeByteArray(nick_str, 0, nick_str.length);
      byte[] push_str = this.pushId.getBytes();
      ClbRms.writeShort(push_str.length);
      ClbRms.writeByteArray(push_str, 0, push_str.length);
      byte[] lang_str = this.lang.getBytes();
      ClbRms.writeShort(lang_str.length);
      ClbRms.writeByteArray(lang_str, 0, lang_str.length);
      return 1;
   }

   public int LoadData() {
      // Reads the raw packed values into the fields; callers see plain values only through the
      // getters.
      this.deviceType = (byte)ClbRms.readByte();
      this.version = ClbRms.readShort();
      this.regInitDate = ClbRms.readLong();
      this.loginLast = ClbRms.readLong();
      this.logoutLast = ClbRms.readLong();
      this.uniqueNum = ClbRms.readLong();
      int id_size = ClbRms.readShort();
      byte[] id_str = new byte[id_size];
      ClbRms.readByteArray(id_str, 0, id_size);
      this.id = new String(id_str);
      int nick_size = ClbRms.readShort();
      byte[] nick_str = new byte[nick_size];
      ClbRms.readByteArray(nick_str, 0, nick_size);
      this.nickName = new String(nick_str);
      int push_size = ClbRms.readShort();
      byte[] push_str = new byte[push_size];
      ClbRms.readByteArray(push_str, 0, push_size);
      this.pushId = new String(push_str);
      int lang_size = ClbRms.readShort();
      byte[] lang_str = new byte[lang_size];
      ClbRms.readByteArray(lang_str, 0, lang_size);
      this.lang = new String(lang_str);
      return 1;
   }

   public byte GetDeviceType() {
      // Unpacks with the same Applet.testValue the setter packed with, since the field itself
      // holds only the packed form.
      return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.deviceType);
   }

   public void SetDeviceType(byte _device) {
      this.deviceType = ClbUtil.PackValueCipher(Applet.testValue, _device);
   }

   public short GetVersion() {
      return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.version);
   }

   public void SetVersion(short _ver) {
      this.version = ClbUtil.PackValueCipher(Applet.testValue, _ver);
   }

   public long GetRegInitDate() {
      return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.regInitDate);
   }

   public void SetRegInitDate(long _date) {
      this.regInitDate = ClbUtil.PackValueCipher(Applet.testValue, _date);
   }

   public long GetLoginLast() {
      return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.loginLast);
   }

   public void SetLoginLast(long _date) {
      this.loginLast = ClbUtil.PackValueCipher(Applet.testValue, _date);
   }

   public long GetLogoutLast() {
      return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.logoutLast);
   }

   public void SetLogoutLast(long _date) {
      this.logoutLast = ClbUtil.PackValueCipher(Applet.testValue, _date);
   }

   public long GetUniqueNum() {
      return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.uniqueNum);
   }

   public void SetUniqueNum(long _num) {
      this.uniqueNum = ClbUtil.PackValueCipher(Applet.testValue, _num);
   }
}
