package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB;

import android.content.Context;

import dao.MusicDataAccess;

import app.dispatch.i_2;
import app.dispatch.n_2;
import app.dispatch.r_2;
import app.dispatch.s_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import l1.f_2;

public final class AppDb_Impl extends AppDb {

    /**
     * Volatile so that a MusicDatabaseDao assigned inside the synchronized block is fully visible
     * to threads that read it on the unlocked fast path.
     */
    public volatile MusicDataAccess musicDao;

    @Override
    public n_2 d() {
        // Both maps are empty, so nothing is registered beyond the seven tables named below; those
        // names must match the CREATE statements exactly.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTablesMap = new HashMap<>(0);
        return new n_2(this, shadowTablesMap, viewTablesMap, "TracksInfo", "Playlists", "Favourites", "RecentTrack", "ShufflePreference", "TracksPlayedHistory", "NewPlayList");
    }

    @Override
    public n1.c_2 e(i_2 configuration) {
        s_2 openHelper2 = new s_2(configuration, new s_2.a_2(10) {
            @Override
            public void a(n1.a_2 database) {

                // Every other table except ShufflePreference and NewPlayList refers to this table
                // through songPath, so its songPath values must exist here before rows that point
                // at them are inserted.
                database.B("CREATE TABLE IF NOT EXISTS `TracksInfo` (`songPath` TEXT NOT NULL, `songID` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `songArtist` TEXT NOT NULL, `songAlbum` TEXT NOT NULL, `songDuration` TEXT NOT NULL, `trackThumb` TEXT NOT NULL, `songSize` TEXT NOT NULL, `songDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, PRIMARY KEY(`songPath`))");
                // songNum is the key, so the same songPath can appear many times, once per
                // playlist entry. Deleting the TracksInfo row for a path removes all of its
                // playlist rows, provided foreign keys are on.
                database.B("CREATE TABLE IF NOT EXISTS `Playlists` (`songNum` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songID` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `songArtist` TEXT NOT NULL, `songAlbum` TEXT NOT NULL, `songDuration` TEXT NOT NULL, `trackThumb` TEXT NOT NULL, `playlistName` TEXT NOT NULL, `songPath` TEXT NOT NULL, `songSize` TEXT NOT NULL, `songDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, FOREIGN KEY(`songPath`) REFERENCES `TracksInfo`(`songPath`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // songPath is both the key and the foreign key here, so a track can be a favourite
                // only once and only while it is in TracksInfo.
                database.B("CREATE TABLE IF NOT EXISTS `Favourites` (`songPath` TEXT NOT NULL, `songID` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `songArtist` TEXT NOT NULL, `songAlbum` TEXT NOT NULL, `songDuration` TEXT NOT NULL, `trackThumb` TEXT NOT NULL, `songSize` TEXT NOT NULL, `songDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, PRIMARY KEY(`songPath`), FOREIGN KEY(`songPath`) REFERENCES `TracksInfo`(`songPath`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // numberOfTrack is a plain integer key without AUTOINCREMENT, so the caller
                // chooses it; inserting an existing number conflicts with the row already there.
                database.B("CREATE TABLE IF NOT EXISTS `RecentTrack` (`numberOfTrack` INTEGER NOT NULL, `songPath` TEXT NOT NULL, `songID` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `songArtist` TEXT NOT NULL, `songAlbum` TEXT NOT NULL, `songDuration` TEXT NOT NULL, `trackThumb` TEXT NOT NULL, `songSize` TEXT NOT NULL, `songDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, `screenType` TEXT NOT NULL, `screenTypeName` TEXT NOT NULL, `playingStatus` INTEGER, `trackCurrentPosition` INTEGER, PRIMARY KEY(`numberOfTrack`), FOREIGN KEY(`songPath`) REFERENCES `TracksInfo`(`songPath`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // id is not autoincremented, so the caller supplies it and an id already in use
                // conflicts with the existing row.
                database.B("CREATE TABLE IF NOT EXISTS `ShufflePreference` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT means numberOfTrack values are never reused, even after rows are
                // deleted or cascaded away.
                database.B("CREATE TABLE IF NOT EXISTS `TracksPlayedHistory` (`numberOfTrack` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songPath` TEXT NOT NULL, `songID` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `songArtist` TEXT NOT NULL, `songAlbum` TEXT NOT NULL, `songDuration` TEXT NOT NULL, `trackThumb` TEXT NOT NULL, `songSize` TEXT NOT NULL, `songDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, `screenType` TEXT NOT NULL, `screenTypeName` TEXT NOT NULL, `playedCounter` INTEGER NOT NULL, FOREIGN KEY(`songPath`) REFERENCES `TracksInfo`(`songPath`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This table has no foreign key and holds only names; Playlists rows refer to a
                // playlist by the text in playlistName, not by this id.
                database.B("CREATE TABLE IF NOT EXISTS `NewPlayList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT NOT NULL)");
                database.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the first hash argument at
                // the end of this constructor call; if a schema change updates one and not the
                // other, the two no longer agree. INSERT OR REPLACE keeps a single row at this id
                // however often this runs.
                database.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '316ee5c74fd77b866874853c8a14377b')");
            }

            @Override
            public void b(n1.a_2 database) {
                // All seven tables are dropped, so every stored track, playlist, favourite,
                // history and preference row is lost.
                database.B("DROP TABLE IF EXISTS `TracksInfo`");
                database.B("DROP TABLE IF EXISTS `Playlists`");
                database.B("DROP TABLE IF EXISTS `Favourites`");
                database.B("DROP TABLE IF EXISTS `RecentTrack`");
                database.B("DROP TABLE IF EXISTS `ShufflePreference`");
                database.B("DROP TABLE IF EXISTS `TracksPlayedHistory`");
                database.B("DROP TABLE IF EXISTS `NewPlayList`");
                // The only thing done with each entry is a non-null check, so a null entry in g
                // throws NullPointerException after all seven tables have been dropped.
                if (AppDb_Impl.this.g != null) {
                    int _size = AppDb_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        r_2.b_2 _cb = AppDb_Impl.this.g.get(_i);
                        Objects.requireNonNull(_cb);
                    }
                }
            }

            @Override
            public void c(n1.a_2 database) {
                if (AppDb_Impl.this.g != null) {
                    int _size = AppDb_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        r_2.b_2 _cb = AppDb_Impl.this.g.get(_i);
                        Objects.requireNonNull(_cb);
                    }
                }
            }

            @Override
            public void d(n1.a_2 database) {
                AppDb_Impl.this.a = database;
                // Foreign keys are enforced per SQLite connection and start off, so this runs on
                // every open; without it none of the ON DELETE CASCADE clauses fire and rows
                // pointing at a removed TracksInfo entry stay behind.
                database.B("PRAGMA foreign_keys = ON");
                AppDb_Impl.this.l(database);
                if (AppDb_Impl.this.g != null) {
                    int _size = AppDb_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        r_2.b_2 _cb = AppDb_Impl.this.g.get(_i);
                        // Every entry in g is called with the opened database; a null entry throws
                        // NullPointerException here.
                        _cb.a(database);
                    }
                }
            }

            @Override
            public void e(n1.a_2 database) {
            }

            @Override
            public void f(n1.a_2 database) {
                l1.c_2.a(database);
            }

            @Override
            public s_2.b_2 g(n1.a_2 database) {
                // Each table is rebuilt as an expected description and compared with what is read
                // from the database. The first mismatch returns false with both versions in the
                // message, and later tables are not checked. In each column entry the third
                // argument is true for NOT NULL and the fourth is 1 for the primary key column, 0
                // otherwise, matching the CREATE statements above.
                final HashMap<String, f_2.a_2> _columnsTracksInfo = new HashMap<>(10);
                _columnsTracksInfo.put("songPath", new f_2.a_2("songPath", "TEXT", true, 1, null, 1));
                _columnsTracksInfo.put("songID", new f_2.a_2("songID", "TEXT", true, 0, null, 1));
                _columnsTracksInfo.put("songTitle", new f_2.a_2("songTitle", "TEXT", true, 0, null, 1));
                _columnsTracksInfo.put("songArtist", new f_2.a_2("songArtist", "TEXT", true, 0, null, 1));
                _columnsTracksInfo.put("songAlbum", new f_2.a_2("songAlbum", "TEXT", true, 0, null, 1));
                _columnsTracksInfo.put("songDuration", new f_2.a_2("songDuration", "TEXT", true, 0, null, 1));
                _columnsTracksInfo.put("trackThumb", new f_2.a_2("trackThumb", "TEXT", true, 0, null, 1));
                _columnsTracksInfo.put("songSize", new f_2.a_2("songSize", "TEXT", true, 0, null, 1));
                _columnsTracksInfo.put("songDateModified", new f_2.a_2("songDateModified", "INTEGER", true, 0, null, 1));
                _columnsTracksInfo.put("parentDirectory", new f_2.a_2("parentDirectory", "TEXT", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysTracksInfo = new HashSet<>(0);
                final HashSet<f_2.d_2> _indicesTracksInfo = new HashSet<>(0);
                final f_2 _infoTracksInfo = new f_2("TracksInfo", _columnsTracksInfo, _foreignKeysTracksInfo, _indicesTracksInfo);
                final f_2 _existingTracksInfo = f_2.a(database, "TracksInfo");
                if (!_infoTracksInfo.equals(_existingTracksInfo)) {
                    return new s_2.b_2(false, "TracksInfo(com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo).\n"
                            + " Expected:\n" + _infoTracksInfo + "\n"
                            + " Found:\n" + _existingTracksInfo);
                }
                final HashMap<String, f_2.a_2> _columnsPlaylists = new HashMap<>(12);
                _columnsPlaylists.put("songNum", new f_2.a_2("songNum", "INTEGER", true, 1, null, 1));
                _columnsPlaylists.put("songID", new f_2.a_2("songID", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("songTitle", new f_2.a_2("songTitle", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("songArtist", new f_2.a_2("songArtist", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("songAlbum", new f_2.a_2("songAlbum", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("songDuration", new f_2.a_2("songDuration", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("trackThumb", new f_2.a_2("trackThumb", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("playlistName", new f_2.a_2("playlistName", "TEXT", true, 0, null, 1));
                // In Playlists songPath is not part of the key, which is why it is 0 here while
                // songNum carries 1.
                _columnsPlaylists.put("songPath", new f_2.a_2("songPath", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("songSize", new f_2.a_2("songSize", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("songDateModified", new f_2.a_2("songDateModified", "INTEGER", true, 0, null, 1));
                _columnsPlaylists.put("parentDirectory", new f_2.a_2("parentDirectory", "TEXT", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysPlaylists = new HashSet<>(1);
                // The action strings follow the order ON DELETE then ON UPDATE, as in the CREATE
                // statement: CASCADE, then NO ACTION.
                _foreignKeysPlaylists.add(new f_2.b_2("TracksInfo", "CASCADE", "NO ACTION", Arrays.asList("songPath"), Arrays.asList("songPath")));
                final HashSet<f_2.d_2> _indicesPlaylists = new HashSet<>(0);
                final f_2 _infoPlaylists = new f_2("Playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
                final f_2 _existingPlaylists = f_2.a(database, "Playlists");
                if (!_infoPlaylists.equals(_existingPlaylists)) {
                    return new s_2.b_2(false, "Playlists(com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists).\n"
                            + " Expected:\n" + _infoPlaylists + "\n"
                            + " Found:\n" + _existingPlaylists);
                }
                final HashMap<String, f_2.a_2> _columnsFavourites = new HashMap<>(10);
                _columnsFavourites.put("songPath", new f_2.a_2("songPath", "TEXT", true, 1, null, 1));
                _columnsFavourites.put("songID", new f_2.a_2("songID", "TEXT", true, 0, null, 1));
                _columnsFavourites.put("songTitle", new f_2.a_2("songTitle", "TEXT", true, 0, null, 1));
                _columnsFavourites.put("songArtist", new f_2.a_2("songArtist", "TEXT", true, 0, null, 1));
                _columnsFavourites.put("songAlbum", new f_2.a_2("songAlbum", "TEXT", true, 0, null, 1));
                _columnsFavourites.put("songDuration", new f_2.a_2("songDuration", "TEXT", true, 0, null, 1));
                _columnsFavourites.put("trackThumb", new f_2.a_2("trackThumb", "TEXT", true, 0, null, 1));
                _columnsFavourites.put("songSize", new f_2.a_2("songSize", "TEXT", true, 0, null, 1));
                _columnsFavourites.put("songDateModified", new f_2.a_2("songDateModified", "INTEGER", true, 0, null, 1));
                _columnsFavourites.put("parentDirectory", new f_2.a_2("parentDirectory", "TEXT", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysFavourites = new HashSet<>(1);
                _foreignKeysFavourites.add(new f_2.b_2("TracksInfo", "CASCADE", "NO ACTION", Arrays.asList("songPath"), Arrays.asList("songPath")));
                final HashSet<f_2.d_2> _indicesFavourites = new HashSet<>(0);
                final f_2 _infoFavourites = new f_2("Favourites", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites);
                final f_2 _existingFavourites = f_2.a(database, "Favourites");
                if (!_infoFavourites.equals(_existingFavourites)) {
                    return new s_2.b_2(false, "Favourites(com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites).\n"
                            + " Expected:\n" + _infoFavourites + "\n"
                            + " Found:\n" + _existingFavourites);
                }
                final HashMap<String, f_2.a_2> _columnsRecentTrack = new HashMap<>(15);
                _columnsRecentTrack.put("numberOfTrack", new f_2.a_2("numberOfTrack", "INTEGER", true, 1, null, 1));
                _columnsRecentTrack.put("songPath", new f_2.a_2("songPath", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("songID", new f_2.a_2("songID", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("songTitle", new f_2.a_2("songTitle", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("songArtist", new f_2.a_2("songArtist", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("songAlbum", new f_2.a_2("songAlbum", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("songDuration", new f_2.a_2("songDuration", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("trackThumb", new f_2.a_2("trackThumb", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("songSize", new f_2.a_2("songSize", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("songDateModified", new f_2.a_2("songDateModified", "INTEGER", true, 0, null, 1));
                _columnsRecentTrack.put("parentDirectory", new f_2.a_2("parentDirectory", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("screenType", new f_2.a_2("screenType", "TEXT", true, 0, null, 1));
                _columnsRecentTrack.put("screenTypeName", new f_2.a_2("screenTypeName", "TEXT", true, 0, null, 1));
                // playingStatus and trackCurrentPosition are the only nullable columns in the
                // schema, so this is false where every other column has true.
                _columnsRecentTrack.put("playingStatus", new f_2.a_2("playingStatus", "INTEGER", false, 0, null, 1));
                _columnsRecentTrack.put("trackCurrentPosition", new f_2.a_2("trackCurrentPosition", "INTEGER", false, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysRecentTrack = new HashSet<>(1);
                _foreignKeysRecentTrack.add(new f_2.b_2("TracksInfo", "CASCADE", "NO ACTION", Arrays.asList("songPath"), Arrays.asList("songPath")));
                final HashSet<f_2.d_2> _indicesRecentTrack = new HashSet<>(0);
                final f_2 _infoRecentTrack = new f_2("RecentTrack", _columnsRecentTrack, _foreignKeysRecentTrack, _indicesRecentTrack);
                final f_2 _existingRecentTrack = f_2.a(database, "RecentTrack");
                if (!_infoRecentTrack.equals(_existingRecentTrack)) {
                    return new s_2.b_2(false, "RecentTrack(com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack).\n"
                            + " Expected:\n" + _infoRecentTrack + "\n"
                            + " Found:\n" + _existingRecentTrack);
                }
                final HashMap<String, f_2.a_2> _columnsShufflePreference = new HashMap<>(2);
                _columnsShufflePreference.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsShufflePreference.put("value", new f_2.a_2("value", "TEXT", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysShufflePreference = new HashSet<>(0);
                final HashSet<f_2.d_2> _indicesShufflePreference = new HashSet<>(0);
                final f_2 _infoShufflePreference = new f_2("ShufflePreference", _columnsShufflePreference, _foreignKeysShufflePreference, _indicesShufflePreference);
                final f_2 _existingShufflePreference = f_2.a(database, "ShufflePreference");
                if (!_infoShufflePreference.equals(_existingShufflePreference)) {
                    return new s_2.b_2(false, "ShufflePreference(com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference).\n"
                            + " Expected:\n" + _infoShufflePreference + "\n"
                            + " Found:\n" + _existingShufflePreference);
                }
                final HashMap<String, f_2.a_2> _columnsTracksPlayedHistory = new HashMap<>(14);
                _columnsTracksPlayedHistory.put("numberOfTrack", new f_2.a_2("numberOfTrack", "INTEGER", true, 1, null, 1));
                _columnsTracksPlayedHistory.put("songPath", new f_2.a_2("songPath", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("songID", new f_2.a_2("songID", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("songTitle", new f_2.a_2("songTitle", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("songArtist", new f_2.a_2("songArtist", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("songAlbum", new f_2.a_2("songAlbum", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("songDuration", new f_2.a_2("songDuration", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("trackThumb", new f_2.a_2("trackThumb", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("songSize", new f_2.a_2("songSize", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("songDateModified", new f_2.a_2("songDateModified", "INTEGER", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("parentDirectory", new f_2.a_2("parentDirectory", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("screenType", new f_2.a_2("screenType", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("screenTypeName", new f_2.a_2("screenTypeName", "TEXT", true, 0, null, 1));
                _columnsTracksPlayedHistory.put("playedCounter", new f_2.a_2("playedCounter", "INTEGER", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysTracksPlayedHistory = new HashSet<>(1);
                _foreignKeysTracksPlayedHistory.add(new f_2.b_2("TracksInfo", "CASCADE", "NO ACTION", Arrays.asList("songPath"), Arrays.asList("songPath")));
                final HashSet<f_2.d_2> _indicesTracksPlayedHistory = new HashSet<>(0);
                final f_2 _infoTracksPlayedHistory = new f_2("TracksPlayedHistory", _columnsTracksPlayedHistory, _foreignKeysTracksPlayedHistory, _indicesTracksPlayedHistory);
                final f_2 _existingTracksPlayedHistory = f_2.a(database, "TracksPlayedHistory");
                if (!_infoTracksPlayedHistory.equals(_existingTracksPlayedHistory)) {
                    return new s_2.b_2(false, "TracksPlayedHistory(com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory).\n"
                            + " Expected:\n" + _infoTracksPlayedHistory + "\n"
                            + " Found:\n" + _existingTracksPlayedHistory);
                }
                final HashMap<String, f_2.a_2> _columnsNewPlayList = new HashMap<>(2);
                _columnsNewPlayList.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNewPlayList.put("playlistName", new f_2.a_2("playlistName", "TEXT", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysNewPlayList = new HashSet<>(0);
                final HashSet<f_2.d_2> _indicesNewPlayList = new HashSet<>(0);
                final f_2 _infoNewPlayList = new f_2("NewPlayList", _columnsNewPlayList, _foreignKeysNewPlayList, _indicesNewPlayList);
                final f_2 _existingNewPlayList = f_2.a(database, "NewPlayList");
                if (!_infoNewPlayList.equals(_existingNewPlayList)) {
                    return new s_2.b_2(false, "NewPlayList(com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.NewPlayList).\n"
                            + " Expected:\n" + _infoNewPlayList + "\n"
                            + " Found:\n" + _existingNewPlayList);
                }
                // Reached only when all seven tables match their expected descriptions.
                return new s_2.b_2(true, null);
            }
        }, "316ee5c74fd77b866874853c8a14377b", "d7b261d8bcce533a4290c29acc35f614");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context is rejected here, before any open helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final n1.c_2.b_2 sqliteConfig = new n1.c_2.b_2(context, name, openHelper2, false);
        return configuration.a.b(sqliteConfig);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        // MusicDataAccess is listed with an empty list, so no converter classes are registered for
        // it.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MusicDataAccess.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * The DAO is created at most once per database instance, on first use.
     */
    @Override
    public MusicDataAccess getMusicDao() {
        if (musicDao != null) {
            return musicDao;
        } else {
            synchronized (this) {
                // Checked again under the lock: two threads can both see null above, and only the
                // first to enter builds the DAO; the second returns that same instance.
                if (musicDao == null) {
                    musicDao = new MusicDatabaseDao(AppDb_Impl.this);
                }
                return musicDao;
            }
        }
    }
}
