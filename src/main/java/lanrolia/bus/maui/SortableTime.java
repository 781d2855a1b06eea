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
		//Longer time string is greater
		else if(data.length() > another.data.length()){
			return 1;
		}		
		//Same length: compare the digits
		else if(data.length() >= another.data.length()){
			// Expects the "h:mm AM" form, so "9:05 AM" becomes 905.
			String ourData = data.split(":")[0] + data.split(":")[1].split(" ")[0];
			String anotherData = another.data.split(":")[0] + another.data.split(":")[1].split(" ")[0];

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
