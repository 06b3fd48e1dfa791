package com.galradex.MilkyWay;

public final class R {
	/** Asset specific values */
	public static final class xml {
		public static final int network_security_config = 0x7f030000;
		public static final int provider_paths          = 0x7f030001;
	}
	
	/** Styling and themes */
	public static final class style {
		public static final int UnityThemeSelector             = 0x7f040000;
		public static final int UnityThemeSelector_Translucent = 0x7f040001;
	}
	
	/** Strings */
	public static final class string {
		public static final int app_name = 0x7f050000; 
	}
	
	public static final class drawable {
		public static final int app_banner = 0x7f020000;
		public static final int app_icon   = 0x7f020001;
	}

	public static final class attr { }
}
