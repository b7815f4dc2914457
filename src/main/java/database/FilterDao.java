package database;

/**
 * Persistence type for FilterModel; the implementation's adapters hold the statements.
 */
public interface FilterDao {
}
