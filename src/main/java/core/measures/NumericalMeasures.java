/*
 * Computes the sum, mean, largest value, smallest value and population standard deviation of a
 * list of doubles, all at once in the constructor, and keeps them for the getters and toString.
 * The calculators write shared fields, and calculateStandardDeviation reads the mean, so
 * calculateMean must run first. An empty list skips the calculators entirely and gets fixed
 * defaults.
 */
package core.measures;

import java.util.Collections;
import java.util.List;

public class NumericalMeasures {

	private List<Double> values;
	private Double sum;
	private Double mean;
	private Double maxValue;
	private Double minValue;
	private Double standardDeviation;
	
	public NumericalMeasures(List<Double> values){
		
		// Only the reference is kept and the statistics are computed once here, so later changes
		// to the caller's list do not update them.
		this.values = values;
				
		// On an empty list the calculators would divide by zero or fail on get(0), so sum, mean
		// and deviation become 0.0 and max and min become NaN.
		if(!values.isEmpty()){
			calculateSum();
			calculateMean();
			calculateMaxValue();
			calculateMinValue();
			// Must stay after calculateMean because it reads the mean field.
			calculateStandardDeviation();
		}
		else{
			sum = 0.0;
			mean = 0.0;
			maxValue = Double.NaN;
			minValue = Double.NaN;
			standardDeviation = 0.0;
		}
		
	}
	
	private void calculateSum(){
		sum = 0.0;
		// A null element throws NullPointerException when unboxed.
		for(Double value : values){
			sum += value;
		}
	}
	
	private void calculateStandardDeviation(){
		standardDeviation = 0.0;
		for(Double value : values){
			standardDeviation += Math.pow(value - mean, 2);
		}
		// Divides by n, not n - 1: for values 1 and 3 the mean is 2, the squared deviations sum to
		// 2, and sqrt(2 / 2) gives 1.
		standardDeviation = Math.sqrt(standardDeviation / values.size());
	}
	
	private void calculateMean(){
		// This local shadows the sum field, so the mean does not depend on calculateSum having
		// run.
		double sum = 0.0;
		for(double value : values){
			sum += value;
		}
		mean = sum / values.size();
	}
	
	private void calculateMaxValue(){
		maxValue = values.get(0);
		for(int i = 1; i < values.size(); i++){
			if(values.get(i) > maxValue){
				maxValue = values.get(i);
			}
		}
	}
	
	private void calculateMinValue(){
		minValue = values.get(0);
		for(int i = 1; i < values.size(); i++){
			if(values.get(i) < minValue){
				minValue = values.get(i);
			}
		}
	}

	public List<Double> getValues() {
		// A read-only view over the same list, so changes made through the caller's reference
		// still show through it.
		return Collections.unmodifiableList(values);
	}

	public Double getSum() {
		return sum;
	}

	public Double getMean() {
		return mean;
	}

	public Double getStandardDeviation() {
		return standardDeviation;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public Double getMinValue() {
		return minValue;
	}
	
	@Override
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		sb.append("* Sum").append(": ").append(sum).append("\n");
		sb.append("* Mean").append(": ").append(mean).append("\n");
		sb.append("* Max value").append(": ").append(maxValue).append("\n");
		sb.append("* Min value").append(": ").append(minValue).append("\n");
		sb.append("* Standard deviation").append(": ").append(standardDeviation).append("\n");
		
		return sb.toString();
	}
}
