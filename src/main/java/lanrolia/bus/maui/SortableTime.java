package lanrolia.bus.maui;

public class SortableTime implements Comparable<SortableTime>{
	public String data;
	
	public SortableTime(String input){
		data = input;
	}
	
	@Override
	public int compareTo(SortableTime another) {
		//This in AM, the other in PM
		if ((data.contains("AM") && another.data.contains("PM"))){
			return -1;
		} 
		else if((data.contains("PM") && another.data.contains("AM"))){
			return 1;
		} 
		//Longer time string is greater, but 12 o'clock comes before 1
		else if(data.length() > another.data.length() && !data.startsWith("12")){
			return 1;
		}		
		//Same length, or a 12 o'clock time: compare the digits
		else if(data.length() >= another.data.length() || another.data.startsWith("12")){
			// Expects the "h:mm AM" form, so "9:05 AM" becomes 905 and "12:30 PM" becomes 30.
			String ourData = Integer.valueOf(data.split(":")[0]) % 12 + data.split(":")[1].split(" ")[0];
			String anotherData = Integer.valueOf(another.data.split(":")[0]) % 12 + another.data.split(":")[1].split(" ")[0];

			if(Integer.valueOf(ourData) > Integer.valueOf(anotherData)){
				return 1;
			}
			else if(Integer.valueOf(ourData) >= Integer.valueOf(anotherData)){
				return 0;
			}
			else{
				return -1;
			}
		}
		else{
			return -1;
		}
	}
}
