package com.bralavan.crm;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.bralavan.crm.permission.JPUSH_MESSAGE";
	}
}
