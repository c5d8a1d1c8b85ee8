/*
 * Stand-in for the Easemob (hyphenate) chat SDK: a chat message kept on this device. It carries
 * its type, sender, receiver, text, location or image and extension attributes, and travels in Intents as a
 * Parcelable.
 */
package com.hyphenate.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat }

    private String msgId;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private String text;
    private double latitude;
    private double longitude;
    private String address;
    private String image;
    private boolean unread;
    private final Bundle attributes;

    private EMMessage(Type type) {
        this.type = type;
        this.msgId = UUID.randomUUID().toString();
        this.attributes = new Bundle();
    }

    /**
     * A text message from the logged-in user to a user or group id.
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.text = content;
        return message;
    }

    /**
     * A location message from the logged-in user to a user or group id.
     */
    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage message = new EMMessage(Type.LOCATION);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.latitude = latitude;
        message.longitude = longitude;
        message.address = address;
        return message;
    }

    /**
     * An image message, the picture given by its content Uri, from the logged-in user to a user
     * or group id.
     */
    public static EMMessage createImageSendMessage(String imageUri, String to) {
        EMMessage message = new EMMessage(Type.IMAGE);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.image = imageUri;
        return message;
    }

    public String getImageUri() {
        return image;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * The id of the conversation the message belongs to: the group for group messages, otherwise
     * the other party.
     */
    String conversationId() {
        if (chatType == ChatType.GroupChat) {
            return to;
        }
        String me = EMClient.getInstance().getCurrentUser();
        return me != null && me.equals(from) ? to : from;
    }

    public void setAttribute(String key, boolean value) {
        attributes.putBoolean(key, value);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        return attributes.getBoolean(key, defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeInt(type.ordinal());
        dest.writeInt(chatType.ordinal());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(text);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeString(image);
        dest.writeInt(unread ? 1 : 0);
        dest.writeBundle(attributes);
    }

    private EMMessage(Parcel in) {
        msgId = in.readString();
        type = Type.values()[in.readInt()];
        chatType = ChatType.values()[in.readInt()];
        from = in.readString();
        to = in.readString();
        text = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        image = in.readString();
        unread = in.readInt() == 1;
        attributes = in.readBundle(EMMessage.class.getClassLoader());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
