package com.novoda.downloadmanager;

public final class R
{
	public static final class drawable
	{
		public static final int dl__ic_action_cancel = 2131230897;
	}
	public static final class plurals
	{
		public static final int dl__duration_hours = 2131755008;
		public static final int dl__duration_minutes = 2131755009;
		public static final int dl__duration_seconds = 2131755010;
		public static final int dl__notif_summary_active = 2131755011;
		public static final int dl__notif_summary_waiting = 2131755012;
	}
	public static final class string
	{
		public static final int dl__cancel = 2131886236;
		public static final int dl__download_cancelled = 2131886237;
		public static final int dl__download_complete = 2131886238;
		public static final int dl__download_percent = 2131886239;
		public static final int dl__download_size_requires_wifi = 2131886240;
		public static final int dl__download_unsuccessful = 2131886241;
		public static final int dl__downloading = 2131886242;
		public static final int dl__duration = 2131886243;
		public static final int dl__title_unknown = 2131886244;
	}
}
