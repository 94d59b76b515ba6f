// Stand-in for ShareSDK's share platform (SDK not served): the only platform is the system share
// chooser, named "SystemShare".
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) { this.name = name; }

    public String getName() { return name; }
}
