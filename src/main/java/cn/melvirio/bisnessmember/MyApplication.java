/*
 * Application class that adds nothing to what BaseApplication already provides.
 */
package cn.melvirio.bisnessmember;

import an.melvirio.appoaframework.application.BaseApplication;

public class MyApplication extends BaseApplication{

}
