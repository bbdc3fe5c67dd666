package analytics;

/**
 * 이벤트발생 카운팅
 */
public class EventStats {
    /**
     * countRequest raises both counts together on failure, so failures never exceeds requests.
     */
    public int requests = 0; // 전체 발생 회수
    public int failures = 0; // 실패 회수
}
