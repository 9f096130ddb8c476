#!/usr/bin/env python3
"""Joins ids to layouts. Reads scan.json + bindings.json, writes layouts.json and report.txt."""
import json, os, re, subprocess, sys
from collections import defaultdict
TOP = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))

D = '/tmp/res-gen'
os.makedirs(D, exist_ok=True)
SRC = TOP + '/src/main/java/'
scan = json.load(open(os.path.join(D, 'scan.json')))
binds = json.load(open(os.path.join(D, 'bindings.json')))
classes = scan['classes']
report = []


def pkg_of(path):
    return os.path.dirname(path[len(SRC):]).replace('/', '.')


def key(r):
    if r['cls'] is None: return None
    return pkg_of(r['file']) + '.' + r['cls']


def mkey(r):
    return (key(r), tuple(r['member']) if r['member'] else None)


# ---------- hierarchy
_sup = {}
CP = None


def javap_supers(names):
    global CP
    if CP is None:
        cp = open(TOP + '/target/cp.txt').read().strip().split(':')
        CP = ':'.join([TOP + '/target/classes'] + [p for p in cp if p.endswith('.jar')])
    names = [n for n in names if n not in _sup]
    if not names: return
    r = subprocess.run(['javap', '-cp', CP] + names, capture_output=True, text=True)
    txt = r.stdout
    for _ in range(4): txt = re.sub(r'<[^<>]*>', '', txt)
    for m in re.finditer(r'class (\S+) extends (\S+)', txt):
        _sup[m.group(1).replace('$', '.')] = m.group(2).replace('$', '.')
    for n in names:
        _sup.setdefault(n, None)


NAMEHINT = [('RecyclerView', 'android.support.v7.widget.RecyclerView'), ('RecycleView', 'android.support.v7.widget.RecyclerView'),
            ('LinearLayout', 'android.widget.LinearLayout'), ('RelativeLayout', 'android.widget.RelativeLayout'),
            ('FrameLayout', 'android.widget.FrameLayout'), ('TextView', 'android.widget.TextView'),
            ('ImageView', 'android.widget.ImageView'), ('ViewPager', 'android.support.v4.view.ViewPager'),
            ('ScrollView', 'android.widget.ScrollView'), ('Layout', 'android.widget.FrameLayout'),
            ('Button', 'android.widget.Button'), ('EditText', 'android.widget.EditText')]


def supers(t):
    chain = []
    seen = set()
    while t and t not in seen:
        seen.add(t)
        chain.append(t)
        if t in classes:
            t = classes[t]['ext']
        else:
            if t not in _sup: javap_supers([t])
            nxt = _sup.get(t)
            if nxt is None and len(chain) == 1 and not t.startswith(('android.', 'java.')):
                for suf, base in NAMEHINT:
                    if t.split('.')[-1].endswith(suf) and base != t:
                        nxt = base; break
            t = nxt
    return chain


def is_sub(a, b):
    return b in supers(a)


def merge_types(ts, where):
    ts = [t for t in ts if t]
    if not ts: return 'android.view.View'
    best = ts[0]
    for t in ts[1:]:
        if t == best: continue
        if is_sub(t, best): best = t
        elif is_sub(best, t): pass
        else:
            report.append(f'CONFLICT {where}: {best} vs {t}')
    return best


# ---------- indexes
lay_by_class = defaultdict(list)
lay_by_member = defaultdict(list)
var_member = defaultdict(lambda: defaultdict(set))
var_class = defaultdict(lambda: defaultdict(set))
roots = defaultdict(list)
adapter_text = {}
all_layouts = set()
missing_bindings = set()
used_bindings = {r['bname'] for r in scan['layrefs'] if r['kind'] == 'binding'}
for r in scan['layrefs']:
    if r['kind'] == 'binding':
        if r['bname'] in binds: r['layout'] = binds[r['bname']]['layout']
        else: missing_bindings.add((r['bname'], r['layout']))
for r in scan['layrefs']:
    k = key(r)
    all_layouts.add(r['layout'])
    lay_by_class[k].append(r)
    lay_by_member[mkey(r)].append(r)
    if r['var']:
        var_member[mkey(r)][r['var']].add(r['layout'])
        var_class[k][r['var']].add(r['layout'])
    if r['root']: roots[r['layout']].append(r['root'])
    if r['kind'] == 'arrayadapter':
        tid = re.search(r'R\.id\.(\w+)', r['stmt'])
        if tid: adapter_text[r['layout']] = tid.group(1)
        else: roots[r['layout']].append('android.widget.TextView')

by_simple = defaultdict(list)
for c in classes: by_simple[c.split('.')[-1]].append(c)


def canon(w, pkg):
    if not w or w in classes: return w
    simple = w.split('.')[-1].lstrip('?')
    cs = [c for c in by_simple.get(simple, []) if c.startswith(pkg + '.')]
    if len(cs) == 1: return cs[0]
    cs = by_simple.get(simple, [])
    if len(cs) == 1: return cs[0]
    return w


links = defaultdict(set)
for n in scan['news']:
    w = canon(n['what'], pkg_of(n['file']))
    if not w or w not in classes: continue
    k = key(n)
    ls = set(re.findall(r'R\.layout\.(\w+)', n['args']))
    if not ls:
        toks = set(re.findall(r'\b\w+\b', n['args']))
        before = [x for x in lay_by_member.get(mkey(n), []) if x['var'] in toks and x['pos'] < n['pos']]
        if before:
            ls = {max(before, key=lambda x: x['pos'])['layout']}
        if not ls:
            vc = var_class.get(k, {})
            for tkn in toks:
                if tkn in vc: ls |= vc[tkn]
        if not ls and ('Holder' in w.split('.')[-1] or 'Holder' in w):
            mem = [x['layout'] for x in lay_by_member.get(mkey(n), [])]
            if len(set(mem)) == 1: ls = set(mem)
    for l in ls: links[w].add(l)


has_sub = {c['ext'] for c in classes.values() if c['ext']}


def class_layouts(k, prefer_content=False):
    refs = lay_by_class.get(k, [])
    ls = []
    for r in refs:
        if r['layout'] not in ls: ls.append(r['layout'])
    if prefer_content and len(ls) > 1:
        c = [r['layout'] for r in refs if r['kind'] in ('content', 'return', 'binding')]
        if c: return sorted(set(c))
    return ls


def find_layouts(k, depth=0):
    """layouts for a class with no better clue: own, linked, superclass, outer."""
    if not k or depth > 6: return []
    ls = class_layouts(k, True)
    if ls: return ls
    if links.get(k) and (k not in has_sub or len(links[k]) <= 3): return sorted(links[k])
    ext = classes.get(k, {}).get('ext')
    if ext and ext in classes and len(links.get(ext, ())) <= 3:
        ls = find_layouts(ext, depth + 1)
        if ls: return ls
    return []


GETTERS = {'getRootView()', 'getView()', 'getContentView()', 'getWindow()', 'mRootView', 'rootView', 'contentView'}

views = defaultdict(lambda: defaultdict(list))  # layout -> id -> [types]
srcs = defaultdict(set)
parents = defaultdict(lambda: defaultdict(list))  # layout -> id -> ids of the views it is looked up in
placed_ids = set()
unassigned = defaultdict(set)
# ids of views that libraries make themselves (looked up inside a library's own view)
LIB_INTERNAL = {'design_bottom_sheet', 'snackbar_text', 'snackbar_action', 'fab_expand_menu_button', 'touch_outside',
                'coordinator'}
for r in scan['ids']:
    if r['kind'] == 'tag' or r['id'] in LIB_INTERNAL: continue
    if '/databinding/' in r['file']: continue
    k = key(r)
    if r.get('bktarget'): k = r['bktarget']
    ls = []
    recv = r['recv']
    if recv:
        recv = re.sub(r'^this\.', '', recv)
        recv = recv.split('.')[0] if not recv.endswith(')') else recv
    mk = (k, mkey(r)[1])
    if recv and recv in var_member.get(mkey(r), {}):
        ls = sorted(var_member[mkey(r)][recv])
    elif recv and recv in var_class.get(k, {}):
        ls = sorted(var_class[k][recv])
    elif recv and recv not in GETTERS and not r.get('bktarget') and \
            [x for x in lay_by_member.get(mkey(r), []) if not x['var']]:
        ls = sorted({x['layout'] for x in lay_by_member[mkey(r)] if not x['var']})
    if not ls:
        ls = find_layouts(k)
        if len(ls) > 1 and recv and re.match(r'^\w+$', recv):
            named = [l for l in ls if recv.lower() in l.replace('_', '')]
            if named: ls = named
    if not ls:
        # outer classes
        kk = k
        while not ls and kk and '.' in kk and kk.rsplit('.', 1)[0] in classes:
            kk = kk.rsplit('.', 1)[0]
            ls = find_layouts(kk)
            if len(ls) > 3: ls = []
    if not ls:
        unassigned[r['id']].add(os.path.relpath(r['file'], SRC) + ':' + str(r['cls']))
        continue
    for l in ls:
        if r.get('parent'): parents[l][r['id']].append(r['parent'])
        views[l][r['id']].append(r['type'])
        srcs[(l, r['id'])].add((os.path.relpath(r['file'], SRC), r['type']))
        placed_ids.add(r['id'])

# ---------- bindings override
def snake(v):
    return re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', v).lower()


all_ids = {r['id'] for r in scan['ids']}
out = {}
bind_layouts = {}
for b in binds.values():
    if b['layout']: bind_layouts[b['layout']] = b
for l in sorted(all_layouts | set(bind_layouts)):
    entry = dict(root=None, rootid=None, children=[], includes=[], binding=None)
    if l in bind_layouts:
        b = bind_layouts[l]
        entry['binding'] = b['cls']
        entry['root'] = b['root']
        if b.get('rootvar') and snake(b['rootvar']) in all_ids:
            entry['rootid'] = snake(b['rootvar'])
        ch = {}
        for idn, typ, var in b['children']:
            ch[idn] = typ
        # extra code lookups, only where they don't clash
        for idn, ts in views.get(l, {}).items():
            if idn in ch:
                mt = merge_types(ts, l + '/' + idn)
                if mt != ch[idn] and not is_sub(ch[idn], mt):
                    if is_sub(mt, ch[idn]) and mt != 'android.view.View':
                        report.append(f'BINDING-NARROW {l}/{idn}: binding {ch[idn]}, code {mt} (kept code type)')
                        ch[idn] = mt
                    else:
                        who = sorted({f for f, t in srcs[(l, idn)] if t and not is_sub(ch[idn], t)})
                        if b['cls'] in used_bindings:
                            report.append(f'BINDING-CLASH {l}/{idn}: binding {ch[idn]} (kept, binding in use), code {mt} in {" ".join(who)}')
                        else:
                            report.append(f'BINDING-YIELD {l}/{idn}: {b["cls"]} (used by no code) says {ch[idn]}; kept {mt} of {" ".join(who)}')
                            ch[idn] = mt
            elif idn in [i[0] for i in b['includes']] or idn == entry['rootid']:
                pass
            else:
                ch[idn] = merge_types(ts, l + '/' + idn)
        entry['children'] = sorted(ch.items())
        entry['includes'] = [(i[0], binds[i[1]]['layout'] if i[1] in binds else snake(i[1][:-7])) for i in b['includes']]
    else:
        rts = roots.get(l, [])
        if rts:
            entry['root'] = merge_types(rts, l + '/ROOT')
        vs = views.get(l, {})
        if l in adapter_text: vs.setdefault(adapter_text[l], []).append('android.widget.TextView')
        entry['children'] = sorted((idn, merge_types(ts, l + '/' + idn)) for idn, ts in vs.items())
    ids_here = {c[0] for c in entry['children']}
    entry['parents'] = {i: max(set(ps), key=ps.count) for i, ps in parents.get(l, {}).items()
                        if i in ids_here and max(set(ps), key=ps.count) in ids_here}
    out[l] = entry

# a view looked up only inside an <include>d view lives in the included layout
for l, e in out.items():
    incs = dict(map(tuple, e['includes']))
    for i, ps in parents.get(l, {}).items():
        if len(ps) == len(views[l][i]) and len(set(ps)) == 1 and ps[0] in incs and incs[ps[0]] in out:
            typ = dict(e['children']).get(i)
            e['children'] = [c for c in e['children'] if c[0] != i]
            tgt = out[incs[ps[0]]]
            if i not in dict(tgt['children']) and typ: tgt['children'] = sorted(tgt['children'] + [(i, typ)])
ids_only = sorted(all_ids - {c[0] for e in out.values() for c in e['children']} - {e['rootid'] for e in out.values()}
                  - {i[0] for e in out.values() for i in e['includes']})
json.dump(dict(layouts=out, ids_only=ids_only, missing_bindings=sorted(missing_bindings)), open(os.path.join(D, 'layouts.json'), 'w'), indent=1)
with open(os.path.join(D, 'report.txt'), 'w') as f:
    for x in sorted(set(report)): f.write(x + '\n')
    for idn, ws in sorted(unassigned.items()):
        if idn not in placed_ids:
            f.write(f'UNASSIGNED {idn}: {" ".join(sorted(ws))}\n')
    for idn, ws in sorted(unassigned.items()):
        if idn in placed_ids:
            f.write(f'UNASSIGNED-ELSEWHERE-PLACED {idn}: {" ".join(sorted(ws))}\n')
print(len(out), 'layouts', len(ids_only), 'ids only', len(report), 'report lines', len(unassigned), 'unassigned')

# ---------- type facts for the generator
types = set()
for e in out.values():
    if e['root']: types.add(e['root'])
    for _, t in e['children']: types.add(t)
facts = {}
for t in sorted(types):
    ch = supers(t)
    guessed = t not in classes and t not in _sup
    facts[t] = dict(chain=ch, exists=len(ch) > 1 or t == 'android.view.View', guessed=guessed,
                    inner=t.rsplit('.', 1)[0] in classes)
d = json.load(open(os.path.join(D, 'layouts.json')))
d['facts'] = facts
json.dump(d, open(os.path.join(D, 'layouts.json'), 'w'), indent=1)
print('types', len(facts), 'missing', sorted(t for t, f in facts.items() if not f['exists']))
