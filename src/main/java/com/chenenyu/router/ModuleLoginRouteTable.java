/*
 * Registers the six login-module activities, including the splash, registration and
 * verification-code screens, in the route map, each under a key that spells its fully qualified
 * class name exactly.
 */
package com.chenenyu.router;

import com.dalvafen.modulelogin.activity.ProtocalActivity;
import com.dalvafen.modulelogin.activity.RegisterActivity;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.ThirdLoginActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.dalvafen.modulelogin.activity.VerifyCodeActivity;

import java.util.Map;

public class ModuleLoginRouteTable implements RouteTable {

	/**
	 * Keys are compared as exact, case-sensitive strings, so a lookup finds a class only when the
	 * requested name matches one of these six letter for letter.
	 */
	@Override
	public void handle(Map<String, Class<?>> router) {
		router.put("com.dalvafen.modulelogin.activity.ProtocalActivity",
				ProtocalActivity.class);
		router.put("com.dalvafen.modulelogin.activity.RegisterActivity",
				RegisterActivity.class);
		router.put("com.dalvafen.modulelogin.activity.ThirdLoginActivity",
				ThirdLoginActivity.class);
		router.put("com.dalvafen.modulelogin.activity.UserLoginActivity",
				UserLoginActivity.class);
		router.put("com.dalvafen.modulelogin.activity.SplashActivity",
				SplashActivity.class);
		router.put("com.dalvafen.modulelogin.activity.VerifyCodeActivity",
				VerifyCodeActivity.class);
	}
}
