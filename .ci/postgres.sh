#!/bin/bash
# Sets up the PostgreSQL database that GarraNia.Example and its tests read: run as root; it can run again.
set -e
if ! dpkg -s postgresql postgresql-15-postgis-3 >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql postgresql-15-postgis-3
fi
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start
cd /tmp
sql() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtA "$@"; }
[ "$(sql -c "SELECT 1 FROM pg_roles WHERE rolname = 'guest'")" = 1 ] || sql -c "CREATE USER guest PASSWORD 'guest'"
[ "$(sql -c "SELECT 1 FROM pg_database WHERE datname = 'r1'")" = 1 ] || sql -c "CREATE DATABASE r1 OWNER guest"
sql -d r1 <<'SQL'
SET client_min_messages = warning;
CREATE EXTENSION IF NOT EXISTS postgis;
CREATE TABLE IF NOT EXISTS r1_temp(smallint smallint, integer integer, bigint bigint, varchar varchar, real real, double double precision, blob geometry);
ALTER TABLE r1_temp OWNER TO guest;
INSERT INTO r1_temp SELECT * FROM (VALUES
	(1::smallint, 100, 10000000000::bigint, 'Moscow', 1.5::real, 55.75::double precision, ST_GeomFromText('POINT(37.62 55.75)')),
	(-2::smallint, -200, -20000000000::bigint, NULL, -2.25::real, -33.9::double precision, ST_GeomFromText('POINT(18.42 -33.9)')),
	(3::smallint, 300, 30000000000::bigint, 'Tokyo', 3.125::real, 35.68::double precision, ST_GeomFromText('POINT(139.69 35.68)'))
) AS v WHERE NOT EXISTS (SELECT 1 FROM r1_temp);
SQL
