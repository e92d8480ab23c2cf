/*
 * A query's SQL text, plus the step that binds its arguments to a program.
 */
package sqlite;

public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram sqlProgram);
}
