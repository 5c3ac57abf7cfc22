// Stand-in for the share SDK's WeChat favourites platform name.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}
