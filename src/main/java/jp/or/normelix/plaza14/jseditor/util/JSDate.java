package jp.or.normelix.plaza14.jseditor.util;

import java.util.Calendar;

/**
 * Holds one snapshot of the clock taken at construction; getters and getDate never reread the
 * time, so create a new instance for a fresh value.
 */
public class JSDate {
	
	//文字列表記のモード
	public static final int MODE_A = 1;   //10:00 2004/10/01
	public static final int MODE_B = 2;   //10時00分 2004年10月01日
	public static final int MODE_C = 3;   //2004/10/01 10:00
	public static final int MODE_D = 4;   //2004年10月01日 10時00分

	private int year;	//年
	private int month;	//月
	private int day;	//日
	private int hour;	//時
	private int min;	//分
	private int sec;	//秒
	private String years;	 //年
	private String months;   //月
	private String days;	 //日
	private String hours;	 //時
	private String mins;	 //分
	private String secs;	 //秒
	
	public JSDate(){
		//Calendarから値を取ってくる
		Calendar ca = Calendar.getInstance();
		year  = ca.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January comes back as 0 and is shifted to 1 here.
		month = ca.get(Calendar.MONTH) +1;
		day   = ca.get(Calendar.DATE);
		// HOUR_OF_DAY gives 0 to 23, so 3 PM is stored as 15, not 3.
		hour  = ca.get(Calendar.HOUR_OF_DAY);
		min   = ca.get(Calendar.MINUTE);
		sec   = ca.get(Calendar.SECOND);
		//toStringで文字に
		years  = Integer.toString(year);
		months = Integer.toString(month);
		days   = Integer.toString(day);
		hours  = Integer.toString(hour);	
		mins   = Integer.toString(min);
		secs   = Integer.toString(sec);	
		//１桁の月・日・時・分・秒には0を付加
		if(months.length() ==1) months = "0" + months;
		if(days.length() ==1)   days   = "0" + days;
		if(hours.length() ==1)  hours  = "0" + hours;
		if(mins.length() ==1)   mins   = "0" + mins;
		if(secs.length() ==1)   secs   = "0" + secs;
	
	}
	
	/**
	 * 現在の日時を返す
	 * @params mode フォーマットを決定する定数
	 * @return result 現在の日時
	 */
	public String getDate(int mode){
		//変数宣言
		String result = null;
		
		//モードによって処理分岐
		switch(mode){
			
			case MODE_A:{//10:00 2004/10/01
				result = hours + ":" + mins + " " + years + "/" + months + "/" + days;				
				break;
			}	
			
			case MODE_B:{//10時00分 2004年10月01日
				result = hours +"時"+ mins + "分" + " " + years +"年"+ months +"月"+ days+"日";
				break;
			}	
			
			case MODE_C:{//2004/10/01 10:00 
				result = years + "/" + months + "/" + days + " " + hours + ":" + mins;				
				break;
			}	
			
			case MODE_D:{//2004年10月01日 10時00分
				result = years +"年"+ months +"月"+ days +"日" +" "+ hours +"時"+ mins + "分" ;				
				break;
			}	
		}//end switch
		
		//作られた文字列を返す
		return result;
		
	}//end getDate
	
	/**
	 * 現在の年を返す
	 * @return year 現在の年
	 */
	public int getYear() {
		return year;
	}

	/**
	 * 現在の月を返す
	 * @return month 現在の月
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * 現在の日を返す
	 * @return day 現在の日
	 */
	public int getDay() {
		return day;
	}

	/**
	 * 現在の時を返す
	 * @return hour 現在の時
	 */
	public int getHour() {
		return hour;
	}
	
	/**
	 * 現在の分を返す
	 * @return minute 現在の分
	 */
	public int getMinute() {
		return min;
	}
	
	/**
	 * 現在の秒を返す
	 * @return second 現在の秒
	 */
	public int getSecond() {
		return sec;
	}

}//end JSDate
