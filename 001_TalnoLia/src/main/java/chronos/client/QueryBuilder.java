package chronos.client;

import java.text.NumberFormat;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helps to build a query
 *
 */
public final class QueryBuilder {
    
    private static final Logger log = LoggerFactory.getLogger("ChronosClient");

    
    /**
     * Build string representation of query to Chronos
     * 
     * @param tableName
     * @param c
     * @return string query
     */
    public static String buildQuery(String tableName, Calendar c) {
        
        // At least two integer digits pad the day, month and hour, e.g. 5 becomes "05".
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumIntegerDigits(2);
        
        
        // Calendar months are zero-based, hence the 1 added to the month. For table T, day 5,
        // month index 2 and hour 9, the result is "SELECT DATA FROM T WHERE TIME = 05.03.<year>
        // 09:00"; the minutes are always written as 00.
        String query = "SELECT DATA "
                + "FROM "
                + tableName
                + " "
                + "WHERE "
                + "TIME"
                + " "
                + "="
                + " "
                + formatter.format(c.get(Calendar.DAY_OF_MONTH)) + "."
                + formatter.format(1+c.get(Calendar.MONTH)) + "."
                + c.get(Calendar.YEAR)
                + " "
                + formatter.format(c.get(Calendar.HOUR_OF_DAY)) + ":00"; //use only full hours
                
        log.debug("Create query [{}]",query);
        return query;
    }
}
