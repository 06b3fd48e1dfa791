package com.galradex.MilkyWay.resources;

public final class R {
	/** Asset specific values */
	public static final class xml {
		public static final int network_security_config = 0x7f030000;
		public static final int provider_paths          = 0x7f030001;
	}
}
