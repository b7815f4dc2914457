package database;

import com.app.search.hd.image.downloader.ui.models.FilterModel;

import d.v.b;
import d.v.c_2;
import d.v.g_2;
import d.v.j_2;

/**
 * Holds the insert, delete, update and clear-table statements for the FilterModel table, each
 * binding FilterModel fields by position.
 */
public final class FilterDaoImpl implements FilterDao {
    public final g_2 database;

    public final c_2 insertionAdapter;

    public final b deletionAdapter;

    public final b updateAdapter;

    public final j_2 clearTableStatement;

    public FilterDaoImpl(final g_2 database) {
        this.database = database;
        this.insertionAdapter = new c_2(database) {
            @Override
            public void d(d.x.a.f.e_2 statement,
                          Object object) {
                FilterModel entity = (FilterModel) object;
                // Placeholders are 1-based and follow the column order in the INSERT text below;
                // keep the two in step.
                statement.l.bindLong(1, entity.getId());
                // Only the query is checked for null, and a null query is stored as SQL NULL.
                if (entity.getQuery() == null) {
                    statement.l.bindNull(2);
                } else {
                    statement.l.bindString(2, entity.getQuery());
                }
                statement.l.bindLong(3, entity.getType());
                statement.l.bindLong(4, entity.getSize());
                statement.l.bindLong(5, entity.getColor());
                statement.l.bindLong(6, entity.getTime());
                statement.l.bindLong(7, entity.getLicense());
            }

            @Override
            public String b() {
                // nullif(?, 0) inserts an id of 0 as NULL rather than 0; OR ABORT makes a
                // constraint conflict fail the statement.
                return "INSERT OR ABORT INTO `FilterModel`(`id`,`query`,`type`,`size`,`color`,`time`,`license`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new b(database) {
            @Override
            public void d(d.x.a.f.e_2 statement,
                          Object object) {
                FilterModel entity = (FilterModel) object;
                statement.l.bindLong(1, entity.getId());
            }

            @Override
            public String b() {
                return "DELETE FROM `FilterModel` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new b(database) {
            @Override
            public void d(d.x.a.f.e_2 statement,
                          Object object) {
                FilterModel entity = (FilterModel) object;
                statement.l.bindLong(1, entity.getId());
                if (entity.getQuery() == null) {
                    statement.l.bindNull(2);
                } else {
                    statement.l.bindString(2, entity.getQuery());
                }
                statement.l.bindLong(3, entity.getType());
                statement.l.bindLong(4, entity.getSize());
                statement.l.bindLong(5, entity.getColor());
                statement.l.bindLong(6, entity.getTime());
                statement.l.bindLong(7, entity.getLicense());
                // The eighth placeholder is the WHERE id, so a row is matched by the same id it is
                // written with.
                statement.l.bindLong(8, entity.getId());
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `FilterModel` SET `id` = ?,`query` = ?,`type` = ?,`size` = ?,`color` = ?,`time` = ?,`license` = ? WHERE `id` = ?";
            }
        };
        this.clearTableStatement = new j_2(database) {
            @Override
            public String b() {
                // No WHERE clause, so every filter row is removed.
                final String query = "DELETE from filtermodel";
                return query;
            }
        };
    }


}
