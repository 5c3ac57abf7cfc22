// Stand-in for the share SDK's platform type.
package cn.sharesdk.framework;

public class Platform {
}
