#!/bin/bash
# Stand-in for the plant's server: starts a private
# MariaDB (data under /tmp/gateapp-mariadb, 127.0.0.1:$DB_PORT, own socket), loads
# schema.sql + sample.sql, then runs gateserver.PlantServer in the foreground.
#
#   stubs/gateserver/start.sh            # database + HTTP server (foreground)
#   stubs/gateserver/start.sh --db-only  # database only, left running; exits 0
#
# Meant to be run as root on Debian with mariadb-server installed.
# Settings (env): DB_PORT (3307), DB_DIR (/tmp/gateapp-mariadb), GATESERVER_PORT (8086),
# GATESERVER_JDBC_URL, GATESERVER_DB_USER / GATESERVER_DB_PASSWORD (gateapp/gateapp),
# GATESERVER_FILES (stubs/gateserver/files).
set -euo pipefail

HERE=$(cd "$(dirname "$0")" && pwd)
ROOT=$(cd "$HERE/../.." && pwd)
DB_PORT=${DB_PORT:-3307}
DB_DIR=${DB_DIR:-/tmp/gateapp-mariadb}
DATA=$DB_DIR/data
SOCK=$DB_DIR/mariadb-$DB_PORT.sock
LOG=$DB_DIR/mariadbd-$DB_PORT.log
DB_USER=${GATESERVER_DB_USER:-gateapp}
DB_PASS=${GATESERVER_DB_PASSWORD:-gateapp}
DB_ONLY=0
[ "${1:-}" = "--db-only" ] && DB_ONLY=1

root_sql() { mariadb --no-defaults --socket="$SOCK" -uroot "$@"; }
ping_db() { mariadb-admin --no-defaults --socket="$SOCK" -uroot ping >/dev/null 2>&1; }

mkdir -p "$DB_DIR"
if ping_db; then
  echo "MariaDB already running on $SOCK (port $DB_PORT), not starting it again"
else
  if [ ! -d "$DATA/mysql" ]; then
    echo "Initialising MariaDB data dir $DATA"
    mariadb-install-db --no-defaults --user=root --datadir="$DATA" \
      --auth-root-authentication-method=socket --skip-test-db >"$DB_DIR/install.log" 2>&1 \
      || { cat "$DB_DIR/install.log" >&2; exit 1; }
  fi
  if mariadb-admin --no-defaults --protocol=TCP -h127.0.0.1 -P"$DB_PORT" ping >/dev/null 2>&1; then
    echo "Port $DB_PORT is taken by another MariaDB/MySQL that is not ours ($SOCK); set DB_PORT" >&2
    exit 1
  fi
  echo "Starting mariadbd on 127.0.0.1:$DB_PORT (log $LOG)"
  setsid nohup mariadbd --no-defaults --user=root --datadir="$DATA" --socket="$SOCK" \
    --port="$DB_PORT" --bind-address=127.0.0.1 --pid-file="$DB_DIR/mariadbd-$DB_PORT.pid" \
    --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
    --log-error="$LOG" </dev/null >>"$LOG" 2>&1 &
  for i in $(seq 1 60); do
    ping_db && break
    sleep 1
    if [ "$i" = 60 ]; then echo "MariaDB did not answer; see $LOG" >&2; tail -n 20 "$LOG" >&2; exit 1; fi
  done
fi

echo "Creating database gateapp, user $DB_USER, loading schema.sql and sample.sql"
root_sql <<SQL
CREATE DATABASE IF NOT EXISTS gateapp CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'%' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'%' IDENTIFIED BY '$DB_PASS';
GRANT ALL PRIVILEGES ON gateapp.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON gateapp.* TO '$DB_USER'@'127.0.0.1';
GRANT ALL PRIVILEGES ON gateapp.* TO '$DB_USER'@'%';
FLUSH PRIVILEGES;
SQL
root_sql <"$HERE/schema.sql"
root_sql <"$HERE/sample.sql"
echo "MariaDB ready: jdbc:mariadb://127.0.0.1:$DB_PORT/gateapp (user $DB_USER / $DB_PASS)"

if [ "$DB_ONLY" = 1 ]; then
  exit 0
fi

M2=${M2_REPO:-$HOME/.m2/repository}
JAR=$M2/org/mariadb/jdbc/mariadb-java-client/3.5.1/mariadb-java-client-3.5.1.jar
if [ ! -f "$JAR" ]; then
  mvn -q dependency:get -Dartifact=org.mariadb.jdbc:mariadb-java-client:3.5.1
fi
CLASSES=$ROOT/target/classes
if [ ! "$CLASSES/gateserver/PlantServer.class" -nt "$HERE/PlantServer.java" ]; then
  # the project build has not run (or is older than the source): compile just this file
  CLASSES=$DB_DIR/classes
  mkdir -p "$CLASSES"
  javac -d "$CLASSES" -cp "$JAR" "$HERE/PlantServer.java"
fi

export GATESERVER_JDBC_URL=${GATESERVER_JDBC_URL:-jdbc:mariadb://127.0.0.1:$DB_PORT/gateapp}
export GATESERVER_DB_USER=$DB_USER GATESERVER_DB_PASSWORD=$DB_PASS
export GATESERVER_FILES=${GATESERVER_FILES:-$HERE/files}
exec java -cp "$CLASSES:$JAR" gateserver.PlantServer
